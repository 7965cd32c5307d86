// Stand-in for Google Analytics (not served): builders that collect the fields of a hit in a map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Hits here are keyed by plain names and carry no hit type, unlike Google Analytics, whose
 * builders use the '&'-prefixed Measurement Protocol keys, such as &exd or &utc, and set &t.
 */
public class HitBuilders {

    public static class ExceptionBuilder {

        private final Map<String, String> mHit = new HashMap<>();

        public ExceptionBuilder setDescription(String description) {
            mHit.put("description", description);
            return this;
        }

        public ExceptionBuilder setCustomDimension(int index, String value) {
            mHit.put("dimension" + index, value);
            return this;
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            mHit.put("fatal", String.valueOf(fatal));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }

    public static class TimingBuilder {

        private final Map<String, String> mHit = new HashMap<>();

        public TimingBuilder setCategory(String category) {
            mHit.put("category", category);
            return this;
        }

        public TimingBuilder setValue(long milliseconds) {
            mHit.put("value", String.valueOf(milliseconds));
            return this;
        }

        public TimingBuilder setVariable(String variable) {
            mHit.put("variable", variable);
            return this;
        }

        public TimingBuilder setLabel(String label) {
            mHit.put("label", label);
            return this;
        }

        public TimingBuilder setCustomDimension(int index, String value) {
            mHit.put("dimension" + index, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }
}
