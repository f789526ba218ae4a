package eu.fenmevan.xosd.client;

import java.io.Serializable;

/**
 * A console command split into its words, e.g. "getresources -cpu x86 -numcpu 2-4", whose flags
 * are read by name.
 */
public class ParsedCommand implements Serializable {
    private static final long serialVersionUID = 1L;

    private String[] words;

    /**
     * @param words the words of the command, in the order given
     */
    @java.beans.ConstructorProperties({"words"})
    public ParsedCommand(String[] words) {
        // ConstructorProperties lets XMLEncoder rebuild the command through this constructor from
        // its words property.
        this.words = words;
    }

    /**
     * @return the words of the command, in the order given
     */
    public String[] getWords() {
        return words;
    }

    /**
     * @param flag the flag, e.g. "-cpu"
     * @return the word following the flag, or null when the flag is absent or has no value
     */
    public String getFlagValue(String flag) {
        // The loop stops one word early, so a flag given as the last word returns null. The first
        // match wins and the comparison is case-sensitive; for example, "-cpu x86" gives "x86",
        // while "-cpu -numcpu" gives "-numcpu".
        for (int i = 0; i < words.length - 1; i++) {
            if (words[i].equals(flag)) {
                return words[i + 1];
            }
        }
        return null;
    }
}
