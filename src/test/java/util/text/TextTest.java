/*
 * Checks Text.fold, which breaks lines at the width, and indentAndFold, which also indents each
 * line.
 */
package util.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class TextTest {

	@Test
	public void foldsAtWhitespacePastTheMiddle() {
		// The first 10 characters end in a space past the middle, so the line breaks there.
		assertEquals("aaaa bbbb\ncccc", Text.fold("aaaa bbbb cccc", 10));
		// the space before the middle is not used: the word is cut instead
		assertEquals("ab cdefg\nhij", Text.fold("ab cdefghij", 8));
		assertEquals("abcd\nefgh\nij", Text.fold("abcdefghij", 4));
		assertEquals("a\n\nb", Text.fold("a\n\nb", 10));
	}

	@Test
	public void indentsAndFolds() {
		assertEquals("  aaaa bbbb\n  cccc", Text.indentAndFold("aaaa bbbb cccc", 2, 12));
		// An indent of 5 in a width of 5 is refused.
		assertThrows(IllegalArgumentException.class, () -> Text.indentAndFold("x", 5, 5));
	}
}
