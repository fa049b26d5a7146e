package com.google.mlkit.genai.prompt;

/** Stand-in for ML Kit GenAI's TextPart: the text of a prompt. */
public class TextPart {
    public final String text;

    public TextPart(String text) {
        this.text = text;
    }
}
