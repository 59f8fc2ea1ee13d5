/*
 * Identifies an encoded field by name plus a map of class-keyed properties. Two descriptors are
 * equal only when both name and properties match, and the hash combines the same two values. Both
 * must be non-null, since equals and hashCode call methods on them.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
   public final String name;
   public final Map<Class<?>, Object> properties;

   public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
      this.name = name;
      this.properties = properties;
   }

   public static FieldDescriptor of(String name) {
      return new FieldDescriptor(name, Collections.emptyMap());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FieldDescriptor)) {
         return false;
      } else {
         FieldDescriptor descriptor = (FieldDescriptor)other;
         return this.name.equals(descriptor.name) && this.properties.equals(descriptor.properties);
      }
   }

   @Override
   public final int hashCode() {
      // For name "a" (hash 97) and an empty map (hash 0) this gives 97 * 31 + 0 = 3007.
      return this.properties.hashCode() + this.name.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
      builder.append(this.name);
      builder.append(", properties=");
      builder.append(this.properties.values());
      builder.append("}");
      return builder.toString();
   }
}
