/*
 * Exercises the command-line reader on shared qualifiers and parameters: values, defaults and
 * presence read from argument arrays, bad arrays refused with IllegalArgumentException, a parser
 * option putting qualifiers first, and the format of the help text.
 */
package util.cmdline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

public class CommandLineTest {
	/**
	 * JUnit makes a fresh instance for each test method, so state these items take on from a read
	 * does not carry between tests.
	 */
	private final Qualifier verbose = new Qualifier("verbose", false, true, "Say more.");
	private final Qualifier out     = new Qualifier("out", "a.txt", "The output file.").addSynonym("o");
	private final Qualifier count   = new Qualifier("count", "1", "How many.").setType(Item.Type.INTEGER);
	private final Parameter in      = new Parameter("in", "The input file.");
	private final Parameter mode    = new Parameter("mode", "fast", "The mode.");

	/**
	 * Each call builds a new CommandLine over the same item objects, which keep the values read,
	 * as verbose.isNegated() and log.get() show.
	 */
	private CommandLine read(String... args) {
		CommandLine commandLine = new CommandLine(verbose, out, count, in, mode);
		commandLine.readCommandLine(args);
		return commandLine;
	}

	@Test
	public void readsQualifiersAndParameters() {
		// The positional in.txt fills the first parameter, in; -o reaches out through its synonym;
		// the double dash of --verbose marks verbose negated.
		CommandLine commandLine = read("in.txt", "--verbose", "-o", "x.txt");
		assertEquals("in.txt", commandLine.getParamValue("in"));
		assertTrue(commandLine.isQualPresent("verbose"));
		assertTrue(verbose.isNegated());
		assertEquals("x.txt", commandLine.getQualValue("out"));
		assertFalse(commandLine.isParamDefaulted("in"));
		assertTrue(commandLine.isParamDefaulted("mode"));
		assertEquals("fast", commandLine.getParamValue("mode"));
		assertTrue(commandLine.isQualDefaulted("count"));
		assertEquals("1", commandLine.getQualValue("count"));

		// A FILE or DIRECTORY item accepts a path that does not exist yet.
		Parameter log = new Parameter("log", null, "The log file.").setType(Item.Type.FILE);
		new CommandLine(log).readCommandLine(new String[] { "target/not-yet.log" });
		assertEquals("target/not-yet.log", log.get());
		assertTrue(Item.Type.DIRECTORY.validate("target/not-yet"));

		Qualifier plain = new Qualifier("verbose", false, true, "Say more.");
		new CommandLine(plain).readCommandLine(new String[] { "-verbose" });
		assertTrue(plain.isPresent());
		assertFalse(plain.isNegated());
	}

	@Test
	public void refusesBadArguments() {
		assertThrows(IllegalArgumentException.class, () -> read("-nope"));
		// Both --out and -out with no value after it fail; in the help only verbose is shown
		// taking -[-].
		assertThrows(IllegalArgumentException.class, () -> read("--out"));
		assertThrows(IllegalArgumentException.class, () -> read("-out"));
		// Three positionals against two parameters.
		assertThrows(IllegalArgumentException.class, () -> read("a", "b", "c"));
		// x is not an integer, so count's INTEGER type refuses it.
		assertThrows(IllegalArgumentException.class, () -> read("-count", "x"));
	}

	@Test
	public void refusesQualifiersAfterParametersWhenAsked() {
		// Option flags combine by bitwise OR; with QUALS_BEFORE_PARAMS a qualifier after a
		// parameter is refused.
		CLNegatableParser parser = new CLNegatableParser()
				.setOptions(CLNegatableParser.OPTIONS.NEGATABLE | CLNegatableParser.OPTIONS.QUALS_BEFORE_PARAMS);
		CommandLine commandLine = new CommandLine(parser, verbose, in);
		commandLine.readCommandLine(new String[] { "-verbose", "in.txt" });
		assertEquals("in.txt", commandLine.getParamValue("in"));
		assertThrows(IllegalArgumentException.class,
				() -> commandLine.readCommandLine(new String[] { "in.txt", "-verbose" }));
	}

	@Test
	public void printsHelp() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		new CommandLine(verbose, out, in, mode).printHelp(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		String help = buffer.toString(StandardCharsets.UTF_8);
		// in has no default, so the usage shows it bare, while mode, defaulted to fast, is
		// bracketed.
		assertTrue(help.contains("<programName> <qualifiers>... <in> [<mode>]"), help);
		assertTrue(help.contains("-[-]verbose: Say more."), help);
		assertTrue(help.contains("-out|o <val>: The output file. [default=a.txt]"), help);
	}
}
