/*
 * Keeps a history of search suggestions as one-line JSON files in the app's cache directory, one
 * file per suggestion key. A flag read once at construction chooses concept mode. That mode sets
 * both the file prefix and the suggestion type that is written and read, so each mode sees only
 * its own files. Recency comes from file modification times: save rewrites a file, which moves it
 * to the front of the newest-first order in getSuggestions.
 */
package com.jalrenia.util;

import android.content.Context;

import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.utils.ConceptSearchUtils;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.Suggestion;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.preferences.ABCTestingPreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each suggestion is one file in the cache directory, named by prefix plus suggestion key, holding
 * the toJsonString string that getSuggestions parses as JSON.
 */
public class SuggestionHistory {

    private final TrivagoLogger logger;
    private final Context context;
    /**
     * Fixed for this instance, so a change to the test setting takes effect only in a new
     * SuggestionHistory.
     */
    private boolean concept;

    public SuggestionHistory(Context context) {
        this.context = context;
        this.logger = new TrivagoLogger(this.context);

        ABCTestingPreferences abcTesting = new ABCTestingPreferences(context);
        concept = abcTesting.isTestEnabled(ABCTest.CONCEPT_SEARCH);
    }

    public void save(ISuggestion suggestion) {
        File cacheDir = context.getCacheDir();

        // In concept mode, other suggestions are converted first; if the conversion throws, the
        // suggestion is not saved and nothing is logged.
        if (concept && !(suggestion instanceof ConceptSuggestion)) {
            try {
                suggestion = ConceptSearchUtils.toConceptSuggestion(suggestion);
            } catch (Exception e) {
                return;
            }
        }

        String suggestionText = suggestion.toJsonString();
        // A null JSON string means nothing is written, and any older file for the key stays.
        if (suggestionText != null) {
            // The file is keyed by suggestion key, so a later suggestion with the same key replaces the
            // earlier one.
            File fileOfSuggestion = new File(cacheDir, filePrefix() + suggestion.getSuggestionKey());

            // Deleting first lets the new content replace the old and updates the modification
            // time used for ordering.
            if (fileOfSuggestion.exists()) {
                //noinspection ResultOfMethodCallIgnored
                fileOfSuggestion.delete();
            }

            try {
                //noinspection ResultOfMethodCallIgnored
                fileOfSuggestion.createNewFile();
                try (FileWriter fileWriter = new FileWriter(fileOfSuggestion);
                     BufferedWriter writer = new BufferedWriter(fileWriter)) {
                    writer.write(suggestionText);
                    writer.newLine();
                }
            } catch (IOException e) {
                logger.log("addSuggestion IO");
            }
        }
    }

    public int clear() {
        int numberOfSuggestionsCleared = 0;

        File cacheDir = context.getCacheDir();
        File[] files = listCacheFiles(cacheDir);

        for (File file : files) {
            // Only files with the current mode's prefix are removed, and each is counted whether
            // or not delete succeeds.
            file.delete();
            numberOfSuggestionsCleared++;
        }

        return numberOfSuggestionsCleared;
    }

    /**
     * The number of stored suggestions of the current mode.
     */
    public int getCount() {
        return listCacheFiles(context.getCacheDir()).length;
    }

    public List<ISuggestion> getSuggestions(int maxSuggestions, long period) {
        List<ISuggestion> suggestions = new ArrayList<>();
        File cacheDir = context.getCacheDir();

        File[] files = listCacheFiles(cacheDir);
        // Newest first, so the limit keeps the most recent suggestions.
        sortByModified(files);

        for (File singleFile : files) {
            // Only files modified within the last period milliseconds are read. With
            // Long.MAX_VALUE the cutoff is far negative, so every file qualifies.
            if (singleFile.lastModified() > (System.currentTimeMillis() - period)) {
                String line;

                try (FileReader fileReader = new FileReader(singleFile);
                     BufferedReader bufferedReader = new BufferedReader(fileReader)) {
                    line = bufferedReader.readLine();
                } catch (IOException e) {
                    logger.log("getSuggestions IO");
                    // A read or JSON failure ends the whole scan and returns what was gathered so
                    // far, while a parse exception below only skips that file.
                    break;
                }

                JSONObject json;
                try {
                    json = new JSONObject(line);
                } catch (JSONException e) {
                    logger.log("Could not deserialize json object.");
                    break;
                }

                ISuggestion suggestion;
                try {
                    if (concept) {
                        suggestion = ConceptSuggestion.fromJson(json);
                    } else {
                        suggestion = Suggestion.fromJson(json);
                    }
                } catch (RuntimeException e) {
                    continue;
                }

                // Suggestions missing text, path id or type are dropped and do not count toward
                // maxSuggestions.
                if (isValid(suggestion)) {
                    suggestions.add(suggestion);
                    if (suggestions.size() >= maxSuggestions) {
                        break;
                    }
                }
            }
        }

        return suggestions;
    }

    public ISuggestion getFirstSuggestion() {
        // Reads every stored suggestion regardless of age, then prefers the newest one that is not
        // a hotel and falls back to the newest overall. Returns null when none are stored or
        // valid.
        List<ISuggestion> suggestions = getSuggestions(Integer.MAX_VALUE, Long.MAX_VALUE);
        if(suggestions != null && !suggestions.isEmpty()) {
            for(int i = 0; i < suggestions.size(); i++) {
                if(suggestions.get(i).getSuggestionType() != SuggestionType.HOTEL) {
                    return suggestions.get(i);
                }
            }
            return suggestions.get(0);
        }
        return null;

    }

    final String filePrefix() {
        return concept ? "concept_suggestion_" : "suggestion_";
    }

    private boolean isValid(ISuggestion suggestion) {
        return suggestion.getSuggestionText() != null &&
                suggestion.getPathId() != null &&
                suggestion.getSuggestionType() != null;
    }

    private void sortByModified(File[] files) {
        // Sorts in descending order of modification time; ties compare as equal.
        Arrays.sort(files, (file1, file2) -> {
            if (file1.lastModified() < file2.lastModified()) {
                return 1;
            } else if (file1.lastModified() > file2.lastModified()) {
                return -1;
            }
            return 0;
        });
    }

    private File[] listCacheFiles(File cacheDir) {
        // A missing or non-directory cache gives an empty array instead of a listing.
        return !cacheDir.isDirectory() ? new File[0] : cacheDir.listFiles((dir, filename) -> filename.startsWith(filePrefix()));
    }
}
