/*
 * Splits text on any of several literal delimiters by joining their quoted forms into one
 * alternation regex.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class StringSplitter {
    /** Every part between the delimiters; the limit cuts nothing. */
    public static List<String> split(String text, String[] delimiters, int limit) {
        StringBuilder pattern = new StringBuilder();
        for (String delimiter : delimiters) {
            // Pattern.quote keeps characters such as | or . literal. The bar goes only between
            // delimiters.
            pattern.append(pattern.length() == 0 ? "" : "|").append(Pattern.quote(delimiter));
        }
        // Limit -1 keeps trailing empty parts, so "a,b," gives [a, b, ""].
        return Arrays.asList(text.split(pattern.toString(), -1));
    }
}
