package app.parser;

import androidx.constraintlayout.core.parser.c_2;

public class ConstraintNumber extends c_2 {

    /**
     * NaN means the text has not been parsed yet. The first e() or getInt() call caches its result
     * here, and later calls reuse it.
     */
    float value = Float.NaN;

    public ConstraintNumber(char[] content) {
        super(content);
    }

    @Override
    public float e() {
        if (Float.isNaN(this.value)) {
            this.value = Float.parseFloat(a());
        }
        return this.value;
    }

    @Override
    protected String n() {
        float e = e();
        int i = (int) e;
        // Whole values print without a fraction, so 3.0 gives "3" and 2.5 gives "2.5".
        if (i == e) {
            return "" + i;
        }
        return "" + e;
    }

    public int getInt() {
        if (Float.isNaN(this.value)) {
            this.value = Integer.parseInt(a());
        }
        return (int) this.value;
    }

    public static c_2 create(char[] content) {
        return new ConstraintNumber(content);
    }
}
