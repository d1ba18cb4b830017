package com.telbenex.levelup;

import static org.junit.jupiter.api.Assertions.assertTrue;

import standin.StandInHost;

// Tests share the one stand-in host of this JVM: each uses players of its own, or resets Steve.
abstract class HostTest {
    protected final StandInHost host = StandInHost.start();

    protected String run(String... lines) {
        StringBuilder printed = new StringBuilder();
        for (String line : lines) {
            host.run(line).forEach(text -> printed.append(text).append('\n'));
        }
        // Each printed text ends with a newline, in the order the lines ran.
        return printed.toString();
    }

    protected void assertPrints(String expected, String... lines) {
        String printed = run(lines);
        // On failure the message shows everything printed.
        assertTrue(printed.contains(expected), printed);
    }
}
