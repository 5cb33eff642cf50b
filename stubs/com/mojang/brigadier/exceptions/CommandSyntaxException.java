// Stand-in for Brigadier's CommandSyntaxException; see README.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

    private final Object type;

    public CommandSyntaxException(Object type, int cursor) {
        super(type + " at position " + cursor);
        this.type = type;
    }

    public Object getType() {
        return type;
    }

    /**
     * Each returns a plain message string; Brigadier returns exception types that create the
     * exceptions.
     */
    public static class BuiltInExceptions {

        public Object dispatcherUnknownCommand() {
            return "Unknown or incomplete command";
        }

        public Object dispatcherUnknownArgument() {
            return "Incorrect argument for command";
        }

        public Object dispatcherParseException() {
            return "Could not parse command";
        }

        public Object readerExpectedEndOfQuote() {
            return "Unclosed quoted string";
        }

    }

}
