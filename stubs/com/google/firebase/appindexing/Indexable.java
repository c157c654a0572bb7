/* Stand-in for Firebase App Indexing (not served by any registry): the on-device index is a map from url to the last Indexable given for it. */
package com.google.firebase.appindexing;

public class Indexable {
    final String name, description, url;
    final String[] keywords;

    Indexable(Builder builder) {
        name = builder.name;
        description = builder.description;
        url = builder.url;
        keywords = builder.keywords;
    }

    public static class Builder {
        private String name, description, url;
        private String[] keywords = new String[0];

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setKeywords(String... keywords) {
            this.keywords = keywords;
            return this;
        }

        public Indexable build() {
            return new Indexable(this);
        }
    }
}
