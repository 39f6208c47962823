/*
 * Checked exception that carries only a message and is marked visible for testing.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class TestOnlyException extends Exception {
    public TestOnlyException(String description) {
        super(description);
    }
}
