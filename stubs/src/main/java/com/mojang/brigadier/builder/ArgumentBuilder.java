// Stand-in for Brigadier (Mojang's command library): a command tree node, built fluently.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name;
    public final ArgumentType<?> type;
    public Command<S> command;
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();

    ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    public T then(ArgumentBuilder<S, ?> child) {
        for (ArgumentBuilder<S, ?> k : children)
            if (k.name.equals(child.name) && (k.type == null) == (child.type == null)) {
                if (child.command != null) k.command = child.command;
                child.children.forEach(k::then);
                return (T) this;
            }
        children.add(child);
        return (T) this;
    }

    public T executes(Command<S> command) { this.command = command; return (T) this; }
}
