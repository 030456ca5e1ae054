// Stand-in for the Answers analytics event, which can't be had in this build.
// It collects its name and attributes so that Answers can log them.
package com.crashlytics.android.answers;

public class CustomEvent {

    private final StringBuilder text;

    public CustomEvent(String name) {
        text = new StringBuilder(name);
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        text.append(' ').append(key).append('=').append(value);
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        text.append(' ').append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
