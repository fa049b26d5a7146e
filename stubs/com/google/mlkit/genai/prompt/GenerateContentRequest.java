package com.google.mlkit.genai.prompt;

/** Stand-in for ML Kit GenAI's GenerateContentRequest: a prompt and its sampling settings. */
public class GenerateContentRequest {
    public static final Companion Companion = new Companion();

    public final TextPart text;
    public final int maxOutputTokens;
    public final float temperature;

    private GenerateContentRequest(Builder builder) {
        this.text = builder.text;
        this.maxOutputTokens = builder.maxOutputTokens;
        this.temperature = builder.temperature;
    }

    public static final class Companion {
        public Builder builder(TextPart text) {
            return new Builder(text);
        }
    }

    public static final class Builder {
        private final TextPart text;
        private int maxOutputTokens = 256;
        private float temperature;

        Builder(TextPart text) {
            this.text = text;
        }

        public Builder setMaxOutputTokens(int maxOutputTokens) {
            if (maxOutputTokens <= 0) {
                throw new IllegalArgumentException("maxOutputTokens must be positive");
            }
            this.maxOutputTokens = maxOutputTokens;
            return this;
        }

        public Builder setTemperature(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public GenerateContentRequest build() {
            return new GenerateContentRequest(this);
        }
    }
}
