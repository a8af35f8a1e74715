package util.cmdline;

/**
 * Parameters are the unnamed command-line arguments to a program.  The consist of those strings that appear after
 * all of the Qualifiers, and give the program needed arguments for its continued execution.  For example, consider the program
 * ''MySort'', which reads in text and spits it out in sorted order.  ''MySort'' might take two parameters:
 * an input and an output filename.  [Note, such a program might, for instance, allow a "-shift-lexicographic" Qualifier flag,
 * indicating that the sort key string cases should be shifted, etc.  Because they're optional, Qualifiers are commandline flags
 * with optional values.]
 *
 * <p>In ''MySort'', the command line would be:
 *
 * <code>sort -shift-lexicographic input-filename output-filename</code>
 * <p>To manage this, the main() method would probably look something like this:
 *
 * <code>
 * CommandLine commandLine = new CommandLine(
 *        new Qualifier("shift-lexicographic", false, false, "Case shift lexicographic compare."),
 *        new Parameter("input", "The input file name"),
 *        new Parameter("output", "The output file name"));
 * commandLine.readCommandLine(args);
 * </code>
 *
 */

public class Parameter extends Item {
	private static int parameterCount=0;

	/**
	 * A global creation counter taken from a static field: it counts across every CommandLine and
	 * is not thread-safe.
	 */
	private int   ordinal = parameterCount++;

	/** Construct a parameter with no default and with the given help message.
	 *
	 * @param name The name of the parameter
	 * @param helpMessage The help message
	 */
    public Parameter(String name, String helpMessage) {
    	super(name, helpMessage);
    	// A parameter with no default must still accept a positional value.
    	setHasValue();
    }

	/** Construct a parameter
	 *
	 * @param name The name of the parameter
	 * @param defaultValue The default value of the parameter
	 * @param helpMessage The help message
	 */
    public Parameter(String name, String defaultValue, String helpMessage) {
	    super(name, defaultValue, helpMessage);
	    // A null default must still accept a positional value.
	    setHasValue();
    }

	@Override
	public Parameter setType(Item.Type t) {
		    return (Parameter)super.setType(t);
	}
}
