package util.cmdline;

import java.io.File;

/** Abstract class for an arguments to the program, be it a qualifier or a parameter.
 *
 */
public abstract class Item {
	public enum Type {
		NONE,
		INTEGER,
		LONG,
		FLOAT,
		DOUBLE,
		STRING,
		FILE,
		EXISTING_FILE,
		DIRECTORY,
		EXISTING_DIRECTORY;

		/**
		 * Numeric checks use the standard parsers, so "1.5" fails INTEGER and values outside int
		 * range fail INTEGER but may pass LONG.
		 */
		public boolean validate(String s) {
			try {
				switch (this) {
				case NONE:
				case STRING:      return true;

				case INTEGER: Integer.parseInt(s);
				              return true;
				case LONG:    Long.parseLong(s);
				              return true;
				case FLOAT:   Float.parseFloat(s);
				              return true;
				case DOUBLE:  Double.parseDouble(s);
				              return true;
				// FILE and DIRECTORY also accept a path not yet created; the EXISTING_ ones do not.
				case FILE:    return !new File(s).isDirectory();
				case EXISTING_FILE: {
					                 File f = new File(s);
					                 if (f.exists() && f.isFile())
					                	 return true;
					                 return false;
				                   }
				case DIRECTORY:  return !new File(s).isFile();
				case EXISTING_DIRECTORY: {
                     File f = new File(s);
                     if (f.exists() && f.isDirectory())
                    	 return true;
                     return false;
				}
				default: return false;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}

		/**
		 * Does not validate the value: file types give a File whether or not it exists, and NONE
		 * and STRING return the string.
		 */
		public Object toObject(String s)
		throws NumberFormatException {
			switch (this) {
				case INTEGER: return Integer.parseInt(s);
				case LONG:    return Long.parseLong(s);
				case FLOAT:   return Float.parseFloat(s);
				case DOUBLE:  return Double.parseDouble(s);
				case FILE:
				case EXISTING_FILE:
				case DIRECTORY:
				case EXISTING_DIRECTORY: return new File(s);
				default: return s;
			}
		}

		/** Simple case insensitive naive string-to-type converter.
		 */
		public static Type toType(String s) throws InstantiationException {
			if ("NONE".equalsIgnoreCase(s))      return NONE;
			if ("STRING".equalsIgnoreCase(s))    return STRING;
			if ("INTEGER".equalsIgnoreCase(s))   return INTEGER;
			if ("LONG".equalsIgnoreCase(s))      return LONG;
			if ("FLOAT".equalsIgnoreCase(s))     return FLOAT;
			if ("DOUBLE".equalsIgnoreCase(s))    return DOUBLE;
			if ("FILE".equalsIgnoreCase(s))      return FILE;
			if ("EXISTING_FILE".equalsIgnoreCase(s)) return EXISTING_FILE;
			if ("DIRECTORY".equalsIgnoreCase(s)) return DIRECTORY;
			if ("EXISTING_DIRECTORY".equalsIgnoreCase(s)) return EXISTING_DIRECTORY;
			throw new InstantiationException("'" + s + "' is not a valid Item.Type.");
		}
	} // end class Type

	private String 	name         = null;
	private String  defaultValue = null;
	private String 	value        = null;
	/**
	 * Reading a value depends on this flag; set() refuses any value while it is false.
	 */
	private boolean hasValue     = false;    // ought Qualifier/Parameters have a value? (Set true if a default value is given.)
	private boolean present      = false;    // was Qualifier/Parameter present in the commande line?
	private boolean defaulted    = false;
	private String  help         = null;
	private Type    type         = Type.NONE;

	/** Construct a Item with no default value. This should never be called, rather the Item-subclasses'
	 * constructors should be used.
	 *
	 */
	public Item(String name, String help) {
		this.name         = name;
		this.help         = help;
	}

	/** Construct a Item with a default value. This should never be called, rather the Item-subclasses'
	 * constructors should be used.  Every option specified by this class is strings; the numeric interpretation should
	 * be used at the last possible moment.
	 *
	 * @param name The name of the program parameter or qualifier
	 * @param defaultValue The default value, or null for none
	 * @param help A terse "help" message that will be emitted along with this parameter or qualifier parameter.
	 */
	protected Item(String name, String defaultValue, String help) {
		this.name         = name;
		this.defaultValue = defaultValue;
		// The current value starts as the default, so get() returns it until set() is called.
		this.value        = defaultValue;
		this.present      = false;
		// False when there is no default.
		this.defaulted    = defaultValue != null;
		if (defaultValue != null)
			setHasValue();
		this.help         = help;
	}

	/** Set the parameter's value.
	 *
	 * @param val The new value
	 * @throws IllegalStateException If this class does not support values
	 * @throws NumberFormatException If the value does not validate against the type
	 * @return The old value
	 */
	protected String set(String val)
	throws IllegalStateException, NumberFormatException {
		if (hasValue) {
			if ( !type.validate(val) )
			    throw new NumberFormatException("The command line argument '" + name + "' requires a " + type.toString() + " value; not parsable from given value '" + val + "'.");
			String ret = value;
			value   = val;
			defaulted = false;
			present = true;
			return ret;
		} else
			throw new IllegalStateException("The command line argument '" + name + "' cannot take a value.");
	}

	/** Return the parameter's value as a string, or null.
	 *
	 * @return <code>null</code>, or the Parameter's current value as a string.
	 */
	public String get() {
		return value;
	}

	/** Return the parameter's value as an Object, or null.  This is simple a convenience method.
	 * See the <code>Type</code> class
	 * @return <code>null</code>, or the Parameter's current value.
	 */
	public Object getAsObject()
	throws NumberFormatException {
		// Throws NumberFormatException for a numeric type holding a non-numeric value, and
		// propagates null to the parsers when no value was given.
		return type.toObject(get());
	}

	protected void setHasValue() {
		hasValue = true;
	}

	public boolean getHasValue() {
		return hasValue;
	}

	public String getName() {
		return name;
	}

	/** A provenance flag, indicating whether or not the Parameter was assigned a value that  was explicitly present in the
	 * <code>args</code> array.
	 */
	public void setPresent() {
		present = true;
	}

	/** A provenance flag, indicating whether or not the Parameter was assigned a value that was explicitly present in the
	 * <code>args</code> array.
	 */
	public boolean isPresent() {
		return present;
	}

	public String getHelp() {
		return help;
	}

	public boolean hasDefault() {
		if (defaultValue != null)
			return true;
		return false;
	}

	public String getDefault() {
		return defaultValue;
	}

	/** A provenance flag, indicating whether or not the Parameter was assigned its default value.
	 *
	 */
	public boolean isDefaulted() {
		return defaulted;
	}

	public Item setType(Type t) {
		this.type = t;
		return this;
	}

	public Type getType() {
		return type;
	}

	public boolean validate(String s) {
		return type.validate(s);
	}
}
