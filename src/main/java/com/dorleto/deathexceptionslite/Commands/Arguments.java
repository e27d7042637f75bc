/*
 * Fixed set of four subcommand keywords, each storing the literal text its get method returns.
 */
package com.dorleto.deathexceptionslite.Commands;

public enum Arguments {
    // Valores predefinidos
    ADD("add"),
    RELOAD("reload"),
    REMOVE("remove"),
    LIST("list");

    private final String arg;

    Arguments(String arg) {
        this.arg = arg;
    }

    public String get() {
        return this.arg;
    }
}
