/*
 * Unchecked exception carrying only a message, passed unchanged to RuntimeException.
 */
package udesk.core.utils;

public final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String msg) {
        super(msg);
    }
}
