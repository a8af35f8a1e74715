package util.cmdline;

import java.util.AbstractCollection;
import java.util.TreeSet;

/** Qualifier switches are named flags (with prepended '-') on command lines.  They name optional switches.
 * They might or might not have a value associated with them.
 *
 * <p>Qualifiers are registered by name, together with their synonyms, when a <code>CommandLine</code> is constructed.
 * If ever a Qualifier name is mapped more than once, then the later one clobbers the earlier one.  This situation
 * indicates a developer error.
 *
 */
public class Qualifier extends Item{
    private boolean negatable = false;
    private boolean negated   = false;
    // the set of synonym names recognized by the parser
    private TreeSet<String> synonyms = new TreeSet<String>();

    /** Construct a Qualifier with no default and with the given help message.  The parsers
     * recognize a qualifier by prepending '-' to the name.
     *
     * @param name The name of the qualifier
     * @param helpMessage The help message
     */
    public Qualifier(String name, String helpMessage) {
        super(name, helpMessage);
    }

	/** Construct a Qualifier with a default value and with the given help message.
	 *
	 * @param name The name of the qualifier
	 * @param defaultValue The default value of the parameter
	 * @param helpMessage The help message
	 */
    public Qualifier(String name, String defaultValue, String helpMessage) {
    	super(name, defaultValue, helpMessage);
    	// This holds even for a null default, unlike the Item constructor.
    	setHasValue();
    }

	/** Construct a Qualifier with a default value, help message and negatable flag.  If <code>negatable</code> is true,
	 * then this Qualifier can be given on the command line with '--' instead of '-' to negate it.
	 *
	 * @param name The name of the qualifier
	 * @param defaultValue The default value of the parameter
	 * @param negatable Can this Qualifier be negated?
	 * @param helpMessage The help message
	 */
    public Qualifier(String name, String defaultValue, boolean negatable, String helpMessage) {
	    this (name, defaultValue, helpMessage);
	    this.negatable = negatable;
    }

	/** Construct a Qualifier with a help message, value flag and negatable flag.  If <code>negatable</code> is true,
	 * then this Qualifier can be given on the command line with '--' instead of '-' to negate it.
	 *
	 * @param name The name of the qualifier
	 * @param hasValue Does this Qualifier have an associated value?  If so, it must be given next on the command line.
	 * @param negatable Can this Qualifier be negated?
	 * @param helpMessage The help message
	 */
    public Qualifier(String name, boolean hasValue, boolean negatable, String helpMessage) {
	    this (name, helpMessage);
	    // A valueless qualifier is a pure flag; presence is its only state.
	    if (hasValue) setHasValue();
	    this.negatable = negatable;
    }

    /** Indicate that this Qualifier has been negated on the command line.
     */
    public void setNegated() {
    	negated = true;
    	// A negated qualifier counts as present too; callers must consult negation separately.
    	setPresent();
    }

    /** Can this Qualifier be negated?
     *
     * @return True iff this Qualifier is negatable
     */
    public boolean isNegatable() {
    	return negatable;
    }

    /** Was this Qualifier negated on the command line?
     *
     * @return True iff this Qualifier was given with '--'
     */
    public boolean isNegated() {
    	return negated;
    }

    /** Add a synonym name for this Qualifier.  Any given synonym muset be unique in a single parser.
     *
     * @return this
     */
    public Qualifier addSynonym(String ... names) {
    	for (String name: names)
    	    synonyms.add(name);
	    return this;
    }

    public AbstractCollection<String> getSynonyms() {
    	// Returns the live set, not a copy.
    	return synonyms;
    }

    @Override
    public Qualifier setType(Item.Type t) {
    	return (Qualifier)super.setType(t);
    }
}
