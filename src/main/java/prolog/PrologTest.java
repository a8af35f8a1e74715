package prolog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import util.cmdline.CommandLine;
import util.cmdline.Parameter;

/** Runs a subclass's test queries on a Prolog file through SWI-Prolog (the command "swipl"), prints
 * each query with its outcome, then a report.  The whole run happens in the constructor.
 */
public abstract class PrologTest {

	/** The outcome of a test.
	 */
	public enum Status {
		SUCCESS("passed"),
		WRONG_ANSWER("wrong answer"),
		UNDEFINED("undefined predicate");

		private final String text;
		/**
		 * Shared by every run in the JVM, since enum constants are singletons; report resets it
		 * before counting.
		 */
		private int count = 0;

		private Status(String text) {
			this.text = text;
		}

		/** The number of tests with this status in the run being reported.
		 */
		public int getCount() {
			return count;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	/** One query, the answers it should give and, once run, its outcome.
	 */
	public static class Test {
		private final String query;
		private final String label;
		// the term written for each solution: "true" for a ground query, else X or [X,Y]
		private final String template;
		private final List<String> expected;
		private final boolean countDuplicates;
		private final List<String> found = new ArrayList<String>();
		private Status status = null;

		private Test(String query, String label, String template, List<String> expected, boolean countDuplicates) {
			this.query           = query;
			this.label           = label;
			this.template        = template;
			this.expected        = expected;
			this.countDuplicates = countDuplicates;
		}

		/** The query, followed by its label in parentheses if it has one.
		 */
		public String getName() {
			// The report and the test's tally show this name, so the label tells apart tests that
			// share a query.
			return query + (label == null ? "" : " (" + label + ")");
		}

		private boolean isRight() {
			// Order never counts: both sides are arranged the same way before comparing.
			return arrange(expected).equals(arrange(found));
		}

		private Collection<String> arrange(List<String> answers) {
			// As sets, duplicates collapse: found [a,a,b] matches expected [b,a].
			if (!countDuplicates)
				return new TreeSet<String>(answers);
			// Sorted lists keep duplicates: found [a,a,b] does not match expected [a,b].
			List<String> sorted = new ArrayList<String>(answers);
			Collections.sort(sorted);
			return sorted;
		}

		private String show(List<String> answers) {
			// A ground query runs under once(G), so it finds at most one "true", shown as true;
			// none is shown as false.
			if (template.equals("true"))
				return answers.isEmpty() ? "false" : "true";
			return answers.toString();
		}
	}

	/**
	 * One test as a query for the swipl top level.  It reads the test's query from a string, binds X and
	 * Y to its variables of those names, and writes each solution on a line that starts "@=", an
	 * undefined predicate after "@?", any other error after "@!", and "@." last; each on a new line, so
	 * that what the file itself writes does not join them.  The double negation leaves no bindings and no
	 * choice point, so the top level answers "true." and reads the next query.
	 */
	private static final String QUERY =
		"\\+ \\+ catch((term_string(G, \"%s\", [variable_names(V)]), ignore(memberchk('X'=X, V)), " +
		"ignore(memberchk('Y'=Y, V)), findall(%s, %s, L), forall(member(A, L), format(\"~n@=~w~n\", [A]))), " +
		"E, (E = error(existence_error(procedure, P), _) -> format(\"~n@?~w~n\", [P]) ; format(\"~n@!~q~n\", [E]))), " +
		"format(\"~n@.~n\"), flush_output.";

	/** Reads the command line, then runs every test of <code>getTests()</code> on the Prolog file it
	 * names and reports the outcomes.  Exits with status 1 on a bad argument, a missing file, or when
	 * swipl cannot be run.
	 *
	 * @param args The command line: the Prolog file to test, <code>getDefaultTestName()</code> if none.
	 */
	public PrologTest(String[] args) {
		CommandLine commandLine = new CommandLine(
				new Parameter("file", getDefaultTestName(), "The Prolog file to test."));
		try {
			commandLine.readCommandLine(args);
		} catch (IllegalArgumentException e) {
			println(e.getMessage());
			commandLine.printHelp();
			// Exits here, so the constructor never reaches the file check with an unread command
			// line.
			System.exit(1);
		}
		println(getProgID() + ", version " + getVersion());
		File file = new File(commandLine.getParamValue("file"));
		if (!file.isFile()) {
			println("No such file: " + file);
			System.exit(1);
		}
		Test[] tests = getTests();
		try {
			run(file, tests);
		} catch (IOException | InterruptedException e) {
			println("Cannot run swipl: " + e.getMessage());
			System.exit(1);
		}
		report(tests);
	}

	/** The name of this set of tests, printed first.
	 */
	public abstract String getProgID();

	/** The version of this set of tests, printed with its name.
	 */
	public abstract String getVersion();

	/** The Prolog file tested when the command line names none.
	 */
	public abstract String getDefaultTestName();

	/** The tests to run, in order.
	 */
	public abstract Test[] getTests();

	/** A test of a ground query.
	 *
	 * @param query The query, without the final '.'
	 * @param expected Whether the query should succeed
	 * @param label A short text shown with the test, or null
	 */
	public Test makeBoolTest(String query, boolean expected, String label) {
		// One expected "true" matches the single answer once(G) can give.
		return new Test(query, label, "true", expected ? List.of("true") : List.of(), false);
	}

	/** A test of a query with the free variable X.
	 *
	 * @param query The query, without the final '.'
	 * @param answers The values of X expected, separated by commas; "" for none
	 * @param countDuplicates If true, each value must be found as many times as it is expected;
	 *        else the values are compared as sets.  Order never counts.
	 * @param label A short text shown with the test, or null
	 */
	public Test makeListTest(String query, String answers, boolean countDuplicates, String label) {
		List<String> expected = new ArrayList<String>();
		// The blank check keeps "" from giving one empty answer. Each value must hold no comma, as
		// the text is split at every comma.
		if (!answers.isBlank())
			for (String answer: answers.split(","))
				expected.add(answer.trim());
		return new Test(query, label, "X", expected, countDuplicates);
	}

	/** A test of a query with the free variables X and Y.
	 *
	 * @param query The query, without the final '.'
	 * @param pairs The values of [X,Y] expected, written "[a,b],[c,d]"; "" for none
	 * @param countDuplicates As for <code>makeListTest</code>
	 * @param label A short text shown with the test, or null
	 */
	public Test makeList2Test(String query, String pairs, boolean countDuplicates, String label) {
		// All whitespace goes, even inside values, to match ~w, which writes [a,b] with no spaces.
		String list = pairs.replaceAll("\\s", "");
		// Splits only at commas after ']': "[a,b],[c,d]" gives "[a,b]" and "[c,d]". "" is handled
		// apart, as split would give [""].
		List<String> expected = list.isEmpty() ? List.of() : Arrays.asList(list.split("(?<=\\]),"));
		return new Test(query, label, "[X,Y]", expected, countDuplicates);
	}

	/** Writes one line of the program's output.
	 */
	public void println(String s) {
		System.out.println(s);
	}

	/** Prints a line for each test with its outcome, then the number of tests with each status that
	 * occurred, and the total.
	 */
	public void report(Test[] tests) {
		// The counts live on the shared enum constants, so an earlier report's numbers must be
		// cleared.
		for (Status status: Status.values())
			status.count = 0;
		for (Test test: tests) {
			// run has set every status, so this never meets null.
			test.status.count++;
			println(String.format("%-20s %s", test.status, test.getName()));
		}
		println("");
		for (Status status: Status.values())
			if (status.count > 0)
				println(String.format("%-20s %d", status + ":", status.count));
		println(String.format("%-20s %d", "total:", tests.length));
	}

	private void run(File file, Test[] tests) throws IOException, InterruptedException {
		// -q drops the banner. Stderr goes to the console, so warnings never mix with the "@"
		// lines parsed below.
		Process prolog = new ProcessBuilder("swipl", "-q", file.getPath())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		PrintWriter toProlog = new PrintWriter(
				new OutputStreamWriter(prolog.getOutputStream(), StandardCharsets.UTF_8));
		BufferedReader fromProlog = new BufferedReader(
				new InputStreamReader(prolog.getInputStream(), StandardCharsets.UTF_8));
		for (Test test: tests) {
			// Escapes backslashes before quotes, so the query fits in a Prolog string: a"b becomes
			// a\"b. The other order would double the backslash added before the quote.
			String query = test.query.replace("\\", "\\\\").replace("\"", "\\\"");
			// once(G) keeps a ground query that succeeds several times to one "true".
			toProlog.println(String.format(QUERY, query, test.template,
					test.template.equals("true") ? "once(G)" : "G"));
			// Without the flush swipl never sees the query and readLine waits forever.
			toProlog.flush();
			String detail = "";
			String line;
			// A file that halts swipl ends the output: the tests left find no answers.
			while ((line = fromProlog.readLine()) != null && !line.equals("@.")) {
				// Lines without an "@" prefix are the file's own output and are skipped.
				if (line.startsWith("@="))
					test.found.add(line.substring(2));
				else if (line.startsWith("@?")) {
					test.status = Status.UNDEFINED;
					detail = ": " + line.substring(2);
				} else if (line.startsWith("@!")) {
					test.status = Status.WRONG_ANSWER;
					detail = ", error " + line.substring(2);
				}
			}
			// No error line came, so the answers decide.
			if (test.status == null)
				test.status = test.isRight() ? Status.SUCCESS : Status.WRONG_ANSWER;
			// An error's text is kept in place of expected and found.
			if (test.status == Status.WRONG_ANSWER && detail.isEmpty())
				detail = ", expected " + test.show(test.expected) + ", found " + test.show(test.found);
			println(test.getName() + ": " + test.status + detail);
		}
		// halt ends swipl, so waitFor returns. Closing its input also ends the top level.
		toProlog.println("halt.");
		toProlog.close();
		prolog.waitFor();
	}
}
