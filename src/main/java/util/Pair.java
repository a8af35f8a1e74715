package util;

/** An immutable pair of two values. */
public class Pair<F,S>
{ private final F fst;
  /**
   * Neither value is checked, so either may be null.
   */
  private final S snd;

  /** Makes the pair (fst, snd). */
  public Pair(F fst, S snd)
  { this.fst = fst;
    this.snd = snd;
  }

  /** The first value. */
  public F getFst() { return fst; }

  /** The second value. */
  public S getSnd() { return snd; }
}
