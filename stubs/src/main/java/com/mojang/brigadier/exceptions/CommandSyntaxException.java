// Stand-in for Brigadier (Mojang's command library): a command parse or syntax error.
package com.mojang.brigadier.exceptions;

/**
 * getMessage returns only the text here; Brigadier's appends the input position.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
