/*
 * Wraps text to a column width and indents it. fold cuts each line at an embedded newline, else at
 * the last whitespace past the chunk's midpoint, else hard at the width. The indent helpers put
 * fill characters after each newline. The indentAndFold pair fold to width minus indent so
 * indented lines still fit within width.
 */
package util.text;

import util.Pair;

public class Text
{ private Text() {}

  public static void main(String[] args)
  { System.out.println
     (indentAndFoldSkip1st("\n\n"+
      "Batch download all the submissions from D2L.\n\n"+
      "  This will give you a root directory and a directory "+
      "for each submission.\n"+
      "  There will be duplicate submission directories. "+
      "You need to go through these and remove the older submission "+
      "directories.  Instead of deleting them, please put them in a separate "+
      "directory structure, and send them to me when you\u2019re done.  They are "+
      "often useful in case of problems later.",
      10, 30));
    // Shows that empty input comes back empty.
    System.out.println(indentAndFoldSkip1st("", 10, 30));
  }

  public static String fold(String s, int width)
  { int len = s.length();
    // Empty input returns early; otherwise the final deletion would index before the builder's
    // start.
    if(len==0) return s;
    StringBuilder b = new StringBuilder();
    for(int i=0; i<len; i++)
    { int begin = i;
      // Takes at most width+1 characters so whitespace just past the width can still serve as the
      // break.
      i = Math.min(len, i+width+1);
      Pair<Integer,String> pair = findBreakPt(s.substring(begin, i), width);
      // Jumps to the break point, and the loop's i++ then skips the newline or space there: at
      // width 10, "abcdefg hij klm" breaks at 7, giving "abcdefg" then "hij klm".
      i = begin+pair.getFst().intValue();
      b.append(pair.getSnd()).append('\n');
    }
    // Removes the newline appended after the last line.
    b.delete(b.length()-1,b.length());
    return b.toString();
  }
  private static Pair<Integer,String> findBreakPt(String s, int width)
  { int len = s.length();
    int i = s.indexOf('\n');
    // A leading newline yields an empty line, and the caller's i++ consumes it.
    if(i==0) return new Pair<>(0,"");
    if(i!=-1) return new Pair<>(i,s.substring(0,i));
    if(len<=width) return new Pair<>(s.length(),s);
    i = len-1; int half = len/2;
    while(i>half && !Character.isWhitespace(s.charAt(i))) i--;
    // Otherwise emits len-1 characters and returns len-2 so the caller's i++ resumes right after
    // them: "abcdefghijkl" at width 10 gives "abcdefghij" then "kl".
    if(i>half) return new Pair<>(i,s.substring(0,i));
    // must break in middle, without whitespace available
    else return new Pair<>(len-2,s.substring(0,len-1));
  }

  public static String indent(String s, int indent)
  { return indent(s, indent, ' ');
  }
  public static String indentSkip1st(String s, int indent)
  { return indentSkip1st(s, indent, ' ');
  }
  /**
   * Only the first line gets its fill here.
   */
  public static String indent(String s, int indent, char indentChar)
  { return mulChar(indentChar,indent)+indentSkip1st(s,indent,indentChar);
  }
  private static String mulChar(char c, int n)
  { StringBuilder b=new StringBuilder();
    for(int i=n; i>0; i--) b.append(c);
    return b.toString();
  }

  public static String indentSkip1st(String s, int indent, char indentChar)
  { String ind=mulChar(indentChar,indent);
    // A trailing newline leaves a final line holding only fill.
    return s.replace("\n", "\n"+ind);
  }

  public static String indentAndFold(String s, int indent, int width)
    throws IllegalArgumentException
  { if(indent>=width)
      throw new IllegalArgumentException
       ("indentAndFold(\""+s+"\", "+indent+", "+width+")"+
        ": indent (2nd arg) must be < width (3rd arg).");
    // Folding to width-indent keeps each indented line within width, and the check above keeps
    // that amount positive.
    return indent(fold(s,width-indent),indent);
  }
  public static String indentAndFoldSkip1st(String s, int indent, int width)
    throws IllegalArgumentException
  { if(indent>=width)
      throw new IllegalArgumentException
       ("indentAndFold(\""+s+"\", "+indent+", "+width+")"+
        ": indent (2nd arg) must be < width (3rd arg).");
    return indentSkip1st(fold(s,width-indent),indent);
  }
}
