package com.google.mlkit.genai.prompt;

/** Stand-in for ML Kit GenAI's GenerateContentResponse: the generated text. */
public class GenerateContentResponse {
    private final String text;

    public GenerateContentResponse(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
