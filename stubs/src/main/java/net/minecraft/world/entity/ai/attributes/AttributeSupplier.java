// Stand-in for Minecraft's AttributeSupplier: base attribute values; DEFAULTS holds each entity type's, as Forge's attribute event fills them.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

public class AttributeSupplier {
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>();
    private final Map<Attribute, Double> values;
    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }
    public double getValue(Attribute attribute) {
        if (!values.containsKey(attribute)) throw new IllegalArgumentException("Can't find attribute " + attribute.name);
        return values.get(attribute);
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();
        public Builder m_22268_(Attribute attribute, double value) { values.put(attribute, value); return this; }
        /**
         * Copies the values, so the builder stays usable; the game's builder refuses changes once
         * it has built.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new HashMap<>(values)); }
    }
}
