/*
 * Checked exception that carries only a message, plus its own public constant CODE.
 */
package com.bravorio.toolbox.exception;

public class ProtoParseException extends Exception {
    public static final int CODE = -257;

    public ProtoParseException(String message) {
        super(message);
    }
}
