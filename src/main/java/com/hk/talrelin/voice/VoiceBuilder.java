/*
 * Immutable holder of the three texts a voice announcement is built from: an opening clip name, an
 * amount string and a unit clip name. Values are set on the nested Builder, copied once by
 * builder(), and read through the getters; any left unset stay null.
 */
package com.hk.talrelin.voice;

public class VoiceBuilder {

    private final String start;
    private final String money;
    private final String unit;

    private VoiceBuilder(Builder builder) {
        start = builder.start;
        money = builder.money;
        unit = builder.unit;
    }

    public String getStart() {
        return start;
    }

    public String getMoney() {
        return money;
    }

    public String getUnit() {
        return unit;
    }

    public static class Builder {
        private String start;
        private String money;
        private String unit;

        public Builder start(String start) {
            this.start = start;
            return this;
        }

        public Builder money(String money) {
            this.money = money;
            return this;
        }

        public Builder unit(String unit) {
            this.unit = unit;
            return this;
        }

        public VoiceBuilder builder() {
            return new VoiceBuilder(this);
        }
    }
}
