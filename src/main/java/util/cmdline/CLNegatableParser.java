package util.cmdline;

import java.util.LinkedList;
import java.util.TreeMap;
import java.util.Vector;

/** <p>A Negatable parameter parser.  <code>CLNegatableParser</code> recognizes qualifiers and parameters on the command line,
 *  and additionally (optionally) the negatability of qualifiers.  Thus if "command" has a "-verbose" Qualifier switch, the user
 *  can negate it by "--verbose".  Only qualifiers constructed with the <code>negatable</code> flag can be negated.
 *
 *  <p>Qualifiers are prepended with '-'.  Unless the <code>QUALS_BEFORE_PARAMS</code> option is cleared, they must occur
 *  before any Parameters.  If a Qualifier does not occur, the <code>get()</code> and <code>getAsObject()</code> methods
 *  will return its default value.
 *
 *  <p>A <code>Qualifier</code> that is supposed to have an associated value must be followed on the command line by that
 *  value as the next argument.  For example, the command line ''foo -input-file bar baz'' associates the string value ''bar''
 *  with the qualifier ''input-file'', and ''baz'' is read as a parameter.
 */
public class CLNegatableParser implements Parser {

	public static class OPTIONS {
		/* Allow negatable parmameters? */
		public static int NEGATABLE = 1;
		/* Must all Qualifiers preceed the Parameters? */
		public static int QUALS_BEFORE_PARAMS = 2;
	}

	/**
	 * Both bits are set by default, but the CommandLine(Item...) constructor replaces this with
	 * NEGATABLE alone, so qualifiers may then follow parameters.
	 */
	private int options = OPTIONS.NEGATABLE | OPTIONS.QUALS_BEFORE_PARAMS; // default: quals before params

	int 	curParameterIndex	= 0;   // During a parse, the index of the next parameter to be read.
	Vector<Parameter>         parameters  = null;
	TreeMap <String,Qualifier> qualifiers = null;

	public CLNegatableParser() {}

	public CLNegatableParser init(Vector<Parameter> parameters, TreeMap <String,Qualifier> qualifiers) {
		this.parameters = parameters;
		this.qualifiers = qualifiers;
		return this;
	}

	public CLNegatableParser setOptions(int options) {
		this.options = options;
		return this;
	}

	public boolean isOptionSet(int option) {
		// Bitwise test; an option value of 0 always answers false.
		if ((options & option) > 0	) return true;
		return false;
	}

	public CLNegatableParser parse(String[] args) throws InstantiationException, IllegalArgumentException {
		assert(args != null);
		if ((parameters == null) || (qualifiers == null))
		   throw new InstantiationException("Parser not initialized.  Please call CLNegatableParser.init(Vector<Parameter>, TreeMap<String, Qualifier>) before parse().");
		// Reset so a second parse() fills parameters from the first slot again; Item values from
		// the earlier parse are not cleared.
		curParameterIndex = 0;
		// Get readied for parse.
		LinkedList<String> argList	    = new LinkedList<String>();
		for (String s: args)
			argList.add(s);
		// First, get all the qualifiers.
		if ( !isOptionSet(OPTIONS.QUALS_BEFORE_PARAMS) ) {
			// Alternates the two readers until input runs out. readParams hands a '-' argument
			// back to this loop, and readQuals consumes it, so each pass makes progress.
			while ( !argList.isEmpty() ) {
				readQuals(argList);
			    readParams(argList);
			}
		} else {
			// A single pass: once readParams starts, any later qualifier is an error.
			readQuals(argList);
		    readParams(argList);
		}
		return this;
	}
	private void readQuals(LinkedList<String> argList) {
		// A lone "-" is consumed and skipped, while an empty string ends the qualifier run and is
		// read as a parameter.
		while ((argList.size() > 0) && !argList.getFirst().isEmpty() && (argList.getFirst().charAt(0) == '-')) { // I know there is a qualifier to read...
		    boolean negated = false;
			String curArg = argList.remove();
			if (curArg.length() > 1) {
				String argName = curArg.substring(1);
				// "--x" is a negation only when NEGATABLE is set; otherwise the lookup uses "-x",
				// with one dash left on the name. Plain "--" is looked up under the name "-".
				if (isOptionSet(OPTIONS.NEGATABLE) && (curArg.length() > 2) && (curArg.charAt(1) == '-')) {
					argName = curArg.substring(2);
					negated = true;
				}
				Qualifier q = qualifiers.get(argName);
				if (q == null)
					throw new IllegalArgumentException("Unknown qualifier: " + curArg);
				// Negation is checked before setPresent, so a non-negatable "--name" throws
				// without marking the qualifier present.
				if (negated) {
					if ( !q.isNegatable() )
						throw new IllegalArgumentException("Qualifier " + curArg + " is not negatable.");
					q.setNegated();
				}
				q.setPresent();
				// A valued qualifier takes the next argument verbatim, even one starting with '-';
				// for example "-input-file -x" stores "-x".
				if (q.getHasValue()) {
					if (argList.isEmpty())
						throw new IllegalArgumentException("Qualifier " + curArg + " requires a value and no value found.");
					q.set(argList.remove());
				}
			} // else ignore a qual that is just one dash
		}
	}
	private void readParams(LinkedList<String> argList) {
		while (argList.size() > 0) { // I know there is a param to read...
			String curArg = argList.remove();
			// A lone "-" fails this test and is stored as an ordinary parameter.
			if ( (curArg.length() > 1) && (curArg.charAt(0) == '-') ) { // is this a qualifier?
				    // we already read all the qualifiers
				      if (isOptionSet(OPTIONS.QUALS_BEFORE_PARAMS) )
				    	  throw new IllegalArgumentException("Found argument " + curArg + " after parmeters.");
					  else { // put the qualifier back so that the main loop of parse() reads it
						  // Pushed back unconsumed so the next readQuals in parse() sees it first.
						  argList.addFirst(curArg);
						  return;
			      }
			} else {
			   // Extra positional arguments throw; missing ones are not checked, and those
			   // parameters keep their defaults or null.
			   if (parameters.size() <= curParameterIndex)
		           throw new IllegalArgumentException("Too many arguments.");
			   parameters.elementAt(curParameterIndex++).set(curArg);
			}
		}
	}
}
