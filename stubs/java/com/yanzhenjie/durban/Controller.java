/* Stand-in for Durban's Controller (see Durban: not loadable here): which crop-screen buttons to show. */
package com.yanzhenjie.durban;

public class Controller {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder enable(boolean enable) { return this; }
        public Builder rotation(boolean rotation) { return this; }
        public Builder rotationTitle(boolean title) { return this; }
        public Builder scale(boolean scale) { return this; }
        public Builder scaleTitle(boolean title) { return this; }

        public Controller build() {
            return new Controller();
        }
    }
}
