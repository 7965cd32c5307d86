/*
 * Standalone string helpers that share no state. Several read the default locale, time zone or
 * Android API level on each call, so results can differ between devices.
 */
package com.jalrenia.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;

public class StringUtils {
    public static String toPaddedBinary(int number, int totalDigits) {
        String binaryString = Integer.toBinaryString(number);
        StringBuilder sb = new StringBuilder(binaryString);
        // Zeros are added only up to totalDigits, and longer strings are not cut. For example, 5
        // with 8 digits gives 00000101, and a negative number always gives 32 digits.
        for (int i = binaryString.length(); i < totalDigits; i++) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }

    public static String toReversedPaddedBinary(int number, int totalDigits) {
        String binaryString = toPaddedBinary(number, totalDigits);
        StringBuilder sb = new StringBuilder(binaryString);
        // Reversing puts the lowest bit first, so 5 with 8 digits gives 10100000.
        return sb.reverse().toString();
    }

    public static String monthYearPattern() {
        return localizedPattern("MMMM yyyy");
    }

    public static String localizedPattern(String skeleton){
        Locale locale = Locale.getDefault();
        String pattern;
        // getBestDateTimePattern exists from API 18; below that, the skeleton itself is the
        // pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pattern = DateFormat.getBestDateTimePattern(locale, skeleton);
        } else {
            pattern = skeleton;
        }

        // Only below API 18 does a Chinese locale get a fixed year-before-month pattern; newer
        // versions use the localized result.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                && locale.getLanguage().equalsIgnoreCase("zh")) {
            pattern = "yyyy年 MMMM";
        }
        return pattern;
    }

    public static String stripFinnishSuffix(String label) {
        // Applies only in a Finnish default locale and only to labels ending in na; otherwise the
        // label is returned unchanged. For example, abcna becomes abc.
        if (!Locale.getDefault().getLanguage().equalsIgnoreCase("fi") ||
                !label.endsWith("na"))  {
            return label;
        }

        return label.substring(0, label.lastIndexOf("na"));
    }

    public static String trimFinnishCase(String input, boolean firstWordOnly) {
        if (!Locale.getDefault().getLanguage().equalsIgnoreCase("fi")) {
            return input;

        }

        String result = input;
        String[] parts = input.split(" ");
        // Only two-word inputs change. A trailing ta is cut from the first word, so xta y gives x
        // y, or x alone when firstWordOnly is set.
        if (parts.length == 2) {
            String word1 = parts[0];
            String word2 = parts[1];
            if (word1.endsWith("ta")) {
                word1 = word1.substring(0, word1.lastIndexOf("ta"));
            }
            result = word1 + (firstWordOnly ? "" : (" " + word2));
        }

        return result;
    }

    public static boolean containsIgnoreCase(String first, String second) {
        boolean contains = false;
        // Two nulls count as a match and a single null as no match; lowercasing uses the default
        // locale.
        if (first == null && second == null) {
            contains = true;
        } else if (first != null && second != null) {
            contains = first.toLowerCase().contains(second.toLowerCase());
        }

        return contains;
    }

    public static Spanned fromHtml(String text) {
        // From API 24 a flags argument is required, and 0 selects the legacy mode that the older
        // overload uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, 0);
        }

        return Html.fromHtml(text);
    }

    public static boolean containsRtl(String input) {
        // Returns at the first character of any of the four right-to-left directionality kinds; an
        // empty string gives false.
        for (char c : input.toCharArray()) {
            if(Character.getDirectionality(c) == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || Character.getDirectionality(c) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                    || Character.getDirectionality(c) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
                    || Character.getDirectionality(c) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE) {
                return true;
            }
        }
        return false;
    }

    // Puts line breaks and tab indentation around JSON brackets and commas.
    public static String formatJson(String json)  {
        StringBuilder tabs = new StringBuilder();
        StringBuilder result = new StringBuilder();
        // Quotes are not tracked, so brackets and commas inside string values are broken out too.
        // For example, {"a":1} becomes newline, {, newline, tab, "a":1, newline, }, newline.
        for( int i = 0; i < json.length(); i++ ) {
            char c = json.charAt( i );
            switch( c ) {
                case '[':
                case '{':
                    result.append( "\n" ).append( tabs ).append( c ).append( "\n" );
                    tabs.append( "\t" );
                    result.append( tabs );
                    break;
                case ']':
                case '}':
                    String tmpStr  =  tabs.toString();
                    // replaceFirst removes one tab and does nothing when none remain, so the
                    // indent never goes below zero.
                    tabs = new StringBuilder(tmpStr.replaceFirst( "\t", ""  ));
                    result.append( "\n" ).append( tabs ).append( c ).append( "\n" );
                    break;
                case ',':
                    result.append( c ).append( "\n" ).append( tabs );
                    break;
                default:
                    result.append( c );
                    break;
            }
        }
        return result.toString();
    }

    public static String bold(String input) {
        return "<b>" + input + "</b>";
    }

    public static String currentTimestamp() {
        final Date now = new Date();
        // Pattern Z prints the default zone's offset without a colon, such as +0100.
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").print(now.getTime());
    }
}
