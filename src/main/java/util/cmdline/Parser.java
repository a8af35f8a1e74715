package util.cmdline;

import java.util.TreeMap;
import java.util.Vector;

/** Parses program arguments into the registered Parameters and Qualifiers.
 *
 */
public interface Parser {
	/**
	 * Receives the shared collections; implementations keep references rather than copies.
	 */
	public Parser init(Vector<Parameter> parameters, TreeMap <String,Qualifier> qualifiers);

	public Parser parse(String[] args)
	throws InstantiationException;
}
