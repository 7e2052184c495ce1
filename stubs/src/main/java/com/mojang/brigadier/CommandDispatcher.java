// Stand-in for Brigadier (Mojang's command library): holds the command tree and runs input lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        return walk(root, new StringReader(input), new HashMap<>(), source, input);
    }

    private int walk(ArgumentBuilder<S, ?> n, StringReader r, Map<String, Object> args, S src, String in) throws CommandSyntaxException {
        if (n != root) {
            if (!r.canRead()) {
                if (n.command != null) return n.command.run(new CommandContext<>(src, args));
                throw new CommandSyntaxException("Unknown or incomplete command: " + in);
            }
            // Skips one character as the separator without checking that it is a space, whereas
            // Brigadier throws when an argument is followed by anything other than a space.
            r.c++;
        }
        int p = r.c;
        String w = r.readWord();
        for (ArgumentBuilder<S, ?> k : n.children) if (k.type == null && k.name.equals(w)) return walk(k, r, args, src, in);
        if (n == root) throw new CommandSyntaxException("Unknown command: " + in);
        CommandSyntaxException e = null;
        for (ArgumentBuilder<S, ?> k : n.children) {
            if (k.type == null) continue;
            r.c = p;
            try { args.put(k.name, k.type.parse(r)); } catch (CommandSyntaxException x) { e = x; continue; }
            return walk(k, r, args, src, in);
        }
        throw e != null ? e : new CommandSyntaxException("Incorrect argument for command: " + in);
    }
}
