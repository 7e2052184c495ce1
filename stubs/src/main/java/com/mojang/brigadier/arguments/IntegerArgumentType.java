// Stand-in for Brigadier (Mojang's command library): a bounded integer taking one word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;
    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> ctx, String name) { return ctx.getArgument(name, Integer.class); }

    public Integer parse(StringReader reader) throws CommandSyntaxException {
        // Takes a whole space-delimited word, unlike Brigadier, which reads only number
        // characters.
        String w = reader.readWord();
        int v;
        try { v = Integer.parseInt(w); } catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid integer '" + w + "'"); }
        if (v < min) throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + v);
        if (v > max) throw new CommandSyntaxException("Integer must not be more than " + max + ", found " + v);
        return v;
    }
}
