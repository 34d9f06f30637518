package libs.calculator.ui;

/**
 * Holder of the callback a calculator host implements to hear from its CalculatorController.
 */
public final class CalculatorCallbacks {

    private CalculatorCallbacks() {

    }

    public interface Callback {
        /**
         * The user asked to leave the calculator with its close control.
         */
        void onClose();

        /**
         * Everything keyed was cleared (long press on DEL).
         */
        void onCleared();

        /**
         * Part of the contract for hosts that follow the calculator's enabled state; the
         * controller has no such state, so it never calls this.
         */
        void onEnabledChanged(boolean enabled);

        /**
         * The user confirmed a value in a calculator that is not embedded (the dialog). The value
         * is never null and always finite: an expression that cannot be evaluated is not
         * reported.
         */
        void onResult(Double value);

        /**
         * DEL removed one key; isCurrentCleared tells whether nothing is left keyed. Hosts that
         * do not care keep this no-op.
         */
        default void delete(boolean isCurrentCleared) {
            // no-op
        }
    }
}
