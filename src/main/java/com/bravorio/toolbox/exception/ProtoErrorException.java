/*
 * Checked exception that carries only a message, plus a public constant CODE.
 */
package com.bravorio.toolbox.exception;

public class ProtoErrorException extends Exception {
    public static final int CODE = -258;

    public ProtoErrorException(String message) {
        super(message);
    }
}
