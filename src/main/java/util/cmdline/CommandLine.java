package util.cmdline;

import java.io.File;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.security.CodeSource;
import java.util.TreeMap;
import java.util.Vector;

import util.text.Text;

/** <p>A rudimentary command-line parameter and qualifier switches management interface.
 *
 *  <p>For command lines such as ''myCommand -switch foo''<br><br>
 *
 *  <code>CommandLine cmdLine = new CommandLine( new Qualifier("switch", "default", "The help string"));<br>
 *  cmdLine.readCommandLine(args);<br>
 *  if (cmdLine.isQualPresent("switch"))<br>
 *  &nbsp;&nbsp;switchValue = cmdLine.getQualValue("switch");<br>
 *  else<br>
 *  &nbsp;&nbsp;switchValue = "default";
 *  ...</code>
 *
 * <p><code>CommandLine</code> offers a basic management of the arguments given on the command line.
 * Both Parameters (i.e. positional command-line arguments) and Qualifiers (i.e. named switches) are supported.
 * And <code>CommandLine</code> supports a limited type-checking of a Parameter's or a Qualifier's value.  Namely
 * numeric values can be declared and automatically checked at read time.  Also of note is the <code>printHelp()</code>
 * method, which dumps an attractively formatted listing of the registered <code>Parameter</code>s and <code>Qualifier</code>s
 * accesible to the user.
 *
 *  <p>Qualifiers are given on the command line with a leading '-', for instance <code>-h</code> or
 *  <code>-print-summary</code>.  Negatable Qualifiers can be negated with a leading '--'.
 *
 */
public class CommandLine {
	/**
	 * The order of registration is the positional order the parser fills.
	 */
	Vector    <Parameter>      parameters    = new Vector<Parameter>();      // The registered Parameters supported by the program's command line
	/**
	 * Keyed by name and by every synonym, so one Qualifier can appear under several keys; a later
	 * entry under the same key replaces an earlier one.
	 */
	TreeMap   <String, Qualifier> qualifiers    = new TreeMap<String, Qualifier>();   // The registered Qualifiers supported by the program's command line
	Parser    parser        = null;

	/** Construct a <code>CommandLine</code> with a set of Parameters and Qualifiers.  The arguments are parsed by a
	 * <code>CLNegatableParser</code> with only the OPTIONS.NEGATABLE option set.
	 *
	 * @param items The Parameters and Qualifiers to register.
	 */
	public CommandLine(Item... items) {
		// Only NEGATABLE is set, so qualifiers may be mixed with parameters.
		this(new CLNegatableParser().setOptions(CLNegatableParser.OPTIONS.NEGATABLE), items);
	}
	/** Construct a <code>CommandLine</code> with a set of Parameters and Qualifiers.
	 *
	 * @param parser The Parser that will parse program args.
	 * @param items The Parameters and Qualifiers to register.
	 */
	public CommandLine( Parser parser, Item ... items) {
		assert (parser != null);
		this.parser = parser;
		for (Item item: items) {
			// instanceof is already false for null, so null items are skipped by both checks.
			if (item instanceof Parameter)
				parameters.add((Parameter)item);
			if (item instanceof Qualifier) {
			   Qualifier q = (Qualifier)item;
			   qualifiers.put(q.getName(), q);
			   for (String synonym: q.getSynonyms())
				   qualifiers.put(synonym, q);
			}
		}
		// Passes the live collections to the parser, so the parser and these lookups share the
		// same Item objects.
		this.parser.init(parameters, qualifiers);
	}

	/** Parse the given <code>args</code> (presumably from the command line) into the appropriate Parameters and Qualifiers.
	 *
	 * @param args The command line arguments.  If none, <code>args</code> should be of length zero.
	 * @throws IllegalArgumentException If <code>args</code> don't match the Parameters and Qualifiers
	 * that were registered with this <code>CommandLine</code>.
	 */
	public void readCommandLine(String[] args) throws IllegalArgumentException {
        try {
		    parser.parse(args);
        } catch (InstantiationException e) {
        	// Happens only when the parser was not initialized; the error is printed and parsing
        	// is skipped rather than rethrown.
        	e.printStackTrace();
        }
	}

	/** Answer whether the user asked for this Qualifier.
	 *
	 * @param qual A qualifier name.
	 * @return True iff the given Qualifier was found
	 * @throws IllegalArgumentException If no Qualifier with this name ever existed.
	 */
	public boolean isQualPresent(String qual) throws IllegalArgumentException {
		Qualifier q = qualifiers.get(qual);
		if (q == null)
			throw new IllegalArgumentException("Qualifier " + qual + " not registered.");
		return q.isPresent();
	}

	/** Is there a parameter value?
	 *
	 * @param param The parameter
	 * @return True iff parameter exists (and has a value).
	 * @throws IllegalArgumentException If the given parameter name is invalid.
	 */
	public boolean isParamPresent(String param) throws IllegalArgumentException {
		Parameter p = null;
		// Linear search by name; if two parameters share a name, the first registered one wins.
		for (Parameter item: parameters)
			if (item.getName().equals(param)) {
				p = item;
				break;
			}
		if (p == null)
           throw new IllegalArgumentException("Parameter " + param + " not registered.");
		return p.isPresent();
	}
	/** Does the given Qualifier still hold its default value?
	 */
	public boolean isQualDefaulted(String qual) throws IllegalArgumentException {
		Qualifier q = qualifiers.get(qual);
		if (q == null)
			throw new IllegalArgumentException("Qualifier " + qual + " not registered.");
		return q.isDefaulted();
	}
	/** Does the given Parameter still hold its default value?
	 *
	 * @param param The Parameter
	 * @return True iff param holds its default value.
	 * @throws IllegalArgumentException If the given Parameter name is invalid.
	 */
	public boolean isParamDefaulted(String param)
	throws IllegalArgumentException {
		Parameter p = null;
		for (Parameter item: parameters)
			if (item.getName().equals(param)) {
				p = item;
				break;
		    }
		if (p == null)
           throw new IllegalArgumentException("Parameter " + param + " not registered.");
		return p.isDefaulted();
	}

	/** Fetch the value associated with the given registered Qualifier.  If there is no value set
	 * for this Qualifier, and no default value (see the Qualifier constructor), this method returns null.
	 *
	 * @param qual The qualifier to be interrogated.
	 * @return The value associated with the given Qualifier.
	 * @throws IllegalArgumentException If the qualifier's name was not recognized by the parser.
	 */
	public String getQualValue(String qual) {
		Qualifier q = qualifiers.get(qual);
		if (q == null)
			throw new IllegalArgumentException("Qualifier " + qual + " not registered.");
		return q.get();
	}

	/** Fetch the value of a given Parameter as a string.
	 *
	 * @param param The Parameter name
	 * @return The Parameter's value.
	 * @throws IllegalArgumentException If the given Parameter name is invalid.
	 */
	public String getParamValue(String param) {
		Parameter p = null;
		for (Parameter item: parameters)
			if (item.getName().equals(param)) {
				p = item;
				break;
		    }
		if (p == null)
           throw new IllegalArgumentException("Parameter " + param + " not registered.");
		return p.get();
	}

	/** Dump (to System.out) a sensible summary of what the <code>CommandLine</code> knows about the
	 *  Parameters and Qualifiers.
	 *
	 */
	public void printHelp() {
		printHelp(System.out);
	}

	public void printHelp(PrintStream out) {
		final int indent      = 15;
		final int rightMargin = 80;

		out.print("Synopsis:\n\n");
		out.print("  <programName>");
		// Parameters with a default are shown in brackets as optional.
		if (qualifiers.size() > 0) out.print(" <qualifiers>...");
		for (Parameter p: parameters)
		   out.print(" " + (p.hasDefault()?"[":"") + "<" + p.getName() + ">" + (p.hasDefault()?"]":""));
		out.print("\n\nIf you are running from a .jar file, <programName> above might be something like:\n");
		out.print("  java -jar " + getJarName(getClass()) +"\n");

		// print the parameters' help
		if (parameters.size() > 0) {
		   out.print("\nParameters:\n\n");
		   for (Parameter p: parameters) {
			  // "%15s" right-aligns the name in 15 columns to match indent; the help is folded
			  // from column indent + 2 up to rightMargin.
			  out.println(String.format("%15s: %-1s", "<" + p.getName() + ">",
					                     Text.indentAndFoldSkip1st(
					                       (p.hasDefault()?"(optional) ":"") +
					                       ((p.getType() != Item.Type.NONE) ? " [" + p.getType() + "]" : "") +
					                       p.getHelp() +
					                       (p.hasDefault() ? " [default=" + p.getDefault() + "]" : ""), indent + 2, rightMargin)));
		   }
		}

		// print the qualifiers' help
		if (qualifiers.size() > 0) {
		   out.print("\nOptional qualifiers (must appear BEFORE the parameters):\n\n");
		   // Iterates keys in sorted order but prints only the primary-name key, so each qualifier
		   // appears once with its synonyms inline.
		   for (String key: qualifiers.keySet()) {
			  Qualifier q = qualifiers.get(key);
			  // Help says qualifiers must come first, even under parsers that accept them later.
			  if (key.equals(q.getName()))
			     out.println(String.format("%15s: %-1s", "-" + (q.isNegatable()?"[-]":"") + q.getName() + formatSynonyms(q) + (q.getHasValue() ? " <val>" : ""),
                         Text.indentAndFoldSkip1st((q.getHasValue() && (q.getType() != Item.Type.NONE) ? "[" + q.getType() + "]" : "") +
                        		 q.getHelp() +
                                 (q.hasDefault() ? " [default=" + q.getDefault() + "]" : ""), indent + 2, rightMargin)));
		  }
		}
	}

	/**
	 * For example, synonyms {"v","verb"} give "|v|verb".
	 */
	private String formatSynonyms(Qualifier q) {
		StringBuilder b = new StringBuilder();
		for (String syn: q.getSynonyms())
			b.append('|').append(syn);
		return b.toString();
	}

	/** This is a gross attempt to obtain the absolute path of the .jar file that contains the given class.
	 * If it cannot be found, "&lt;jarFileName&gt;" is returned.
	 *
	 * @param clazz A Java <code>Class<code> object
	 * @return The path of the jar file that contains it
	 */
	public static String getJarName(Class<?> clazz) {
		File f;
		// Any failure here, including a null code source or resource, falls to the placeholder.
		try {
			CodeSource codeSource = clazz.getProtectionDomain().getCodeSource();
			if (codeSource.getLocation() != null)
				f = new File(codeSource.getLocation().toURI());
			else {
				String path = clazz.getResource(clazz.getSimpleName() + ".class").getPath();
				// Takes the part between the first ':' and the '!' of a "jar:file:/path.jar!/..."
				// style URL; without '!' substring throws and the placeholder is returned.
				String jarFilePath = path.substring(path.indexOf(":") + 1, path.indexOf("!"));
				jarFilePath = URLDecoder.decode(jarFilePath, "UTF-8");
				f = new File(jarFilePath);
			}
			return f.getAbsolutePath();
		} catch (Throwable e) {
			return "<jarFileName>";
		}
	}

} // ends class CommandLine
