/*
 * Runs the Pelecaniformes grading program twice: in this JVM with standard output captured,
 * checking the per-test lines and the closing summary, and in a child JVM on a missing file,
 * checking its exit status and message.
 */
package prolog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import prolog.pelecaniformes.TestPelecaniformes;

/** Runs the Pelecaniformes tests through swipl, as the program does. */
public class PrologTestTest {

	@Test
	public void gradesASmallKnowledgeBase() throws Exception {
		// Going through a URI turns the resource URL into a plain file-system path to pass on the
		// command line.
		String file = new File(getClass().getResource("/prolog/pelecaniformes.pl").toURI()).getPath();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			TestPelecaniformes.main(new String[] { file });
		} finally {
			// Restored in finally so that a failing run leaves later tests printing to the
			// console.
			System.setOut(stdout);
		}
		String output = buffer.toString(StandardCharsets.UTF_8);
		assertTrue(output.contains("\norder(pelecaniformes): passed\n"), output);
		assertTrue(output.contains("\nfamily(X): passed\n"), output);
		assertTrue(output.contains("\nhasCompoundName(X,Y,egretta_tricolor): passed\n"), output);
		assertTrue(output.contains("\ngenus(X): wrong answer, expected [ardea, botaurus,"), output);
		assertTrue(output.contains("found [ardea]\n"), output);
		assertTrue(output.contains("\nspecies(X): undefined predicate: species/1\n"), output);
		// The report pads the status to 20 columns, so "wrong answer" (12 characters) is followed
		// by 9 spaces.
		assertTrue(output.contains("\nwrong answer         genus(botaurus)\n"), output);
		// 20 + 3 + 200 = 223; "undefined predicate:" fills all 20 columns, leaving a single space
		// before its count.
		assertTrue(output.contains("\npassed:              20\nwrong answer:        3\n"
				+ "undefined predicate: 200\ntotal:               223\n"), output);
		assertTrue(output.contains("\nNominal mark: 0.0 (0.36)\n</pre>"), output);
	}

	@Test
	public void refusesAMissingFile() throws Exception {
		// A separate JVM is needed because a missing file makes the program exit with status 1,
		// which here would end the whole test run.
		Process child = new ProcessBuilder(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"prolog.pelecaniformes.TestPelecaniformes", "no-such-file.pl")
				.redirectErrorStream(true).start();
		String output = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, child.waitFor());
		assertTrue(output.contains("No such file: no-such-file.pl"), output);
	}
}
