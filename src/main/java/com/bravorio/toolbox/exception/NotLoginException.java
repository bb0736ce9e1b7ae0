/*
 * Checked exception that carries only a message and adds no state of its own.
 */
package com.bravorio.toolbox.exception;

public class NotLoginException extends Exception {

    public NotLoginException(String message) {
        super(message);
    }
}
