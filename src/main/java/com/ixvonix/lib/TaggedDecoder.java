/*
 * Adapts kotlinx.serialization decoding to a stack of tags with one tag per element being read,
 * and leaves reading each primitive, string, enum or inline decoder from a given tag to
 * subclasses. Element methods for primitives read directly with the tag from getTag. For nested
 * serializable elements they push that tag onto tags, run the deserializer, and pop it afterward
 * unless a read already popped it. The plain decode methods pop the current tag, so they rely on a
 * tag pushed by an enclosing element call. lastTagPopped links the two: popTag sets it, and each
 * nested element decode clears it when done.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tag is whatever key a subclass uses to locate one element's value; tags holds the tags pushed
 * for nested element decodes.
 */
public abstract class TaggedDecoder<Tag> implements Decoder, CompositeDecoder {
   @NotNull
   public final ArrayList<Tag> tags = new ArrayList<>();
   /**
    * Set by popTag and cleared at the end of each nested element decode; it tells that decode
    * whether the deserializer already consumed the tag it pushed.
    */
   public boolean lastTagPopped;

   /**
    * Maps an element of a descriptor to its tag; called once for each element read.
    */
   public abstract String getTag(@NotNull SerialDescriptor descriptor, int index);

   @Override
   public abstract boolean decodeNotNullMark();

   @Nullable
   @Override
   public final Void decodeNull() {
      // Returns null without touching the tag stack.
      return null;
   }

   @Override
   public abstract <T> T decodeSerializableValue(@NotNull DeserializationStrategy<T> deserializer);

   @Override
   public final <T> T decodeSerializableElement(@NotNull SerialDescriptor descriptor, int index, @NotNull DeserializationStrategy<T> deserializer, @Nullable T previous) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      Intrinsics.checkNotNullParameter(deserializer, "deserializer");
      Tag tag = (Tag) this.getTag(descriptor, index);

      // Decodes the value while the element's tag is on top of the stack.
      final class DeserializeAction extends Lambda<T> implements Function0<T> {
         @Override
         public final T invoke() {
            return TaggedDecoder.this.decodeSerializableValue(deserializer);
         }

         public DeserializeAction() {
            super(0);
         }
      }

      // The action is built first but runs only after the tag is pushed, so a primitive decode
      // inside the deserializer pops exactly this tag.
      DeserializeAction action = new DeserializeAction();
      this.tags.add(tag);
      Object value = action.invoke();
      // If the deserializer already popped the tag, a second pop would remove the enclosing
      // element's tag. For a string element, decodeString pops the tag and sets the flag, so this
      // pop is skipped.
      if (!this.lastTagPopped) {
         this.popTag();
      }

      // Reset whichever path ran, so the next element starts with a clear flag.
      this.lastTagPopped = false;
      return (T) value;
   }

   @Nullable
   @Override
   public final Object decodeNullableSerializableElement(@NotNull SerialDescriptor descriptor, int index, @NotNull KSerializer deserializer, @Nullable Object previous) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      Intrinsics.checkNotNullParameter(deserializer, "deserializer");
      Tag tag = (Tag) this.getTag(descriptor, index);
      // DeferredDecode holds the deserializer and previous value; it is invoked only after the tag
      // is pushed, in the same order as the non-null path.
      DeferredDecode action = new DeferredDecode(this, deserializer, previous);
      this.tags.add(tag);
      Object value = action.invoke();
      if (!this.lastTagPopped) {
         this.popTag();
      }

      this.lastTagPopped = false;
      return value;
   }

   @Override
   public final void o() {
   }

   // Removes and returns the tag on top of the stack.
   public final Tag popTag() {
      // Also sets lastTagPopped, which the nested element decodes check so they do not pop a
      // second time.
      Tag tag = this.tags.remove(j7.r(this.tags));
      this.lastTagPopped = true;
      return tag;
   }

   @Override
   public final boolean decodeBoolean() {
      // Each plain decode method pops the current tag and passes it to the matching read method,
      // so it needs a tag pushed by an enclosing element decode.
      return this.readBoolean(this.popTag());
   }

   public abstract boolean readBoolean(Tag tag);

   @Override
   public final boolean decodeBooleanElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      // Element variants read from the element's own tag without pushing or popping, so the stack
      // and lastTagPopped stay as they were.
      return this.readBoolean((Tag) this.getTag(descriptor, index));
   }

   @Override
   public final byte decodeByte() {
      return this.readByte(this.popTag());
   }

   public abstract byte readByte(Tag tag);

   @Override
   public final byte decodeByteElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      return this.readByte((Tag) this.getTag(descriptor, index));
   }

   @Override
   public final short decodeShort() {
      return this.readShort(this.popTag());
   }

   public abstract short readShort(Tag tag);

   @Override
   public final short decodeShortElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      return this.readShort((Tag) this.getTag(descriptor, index));
   }

   @Override
   public final int decodeInt() {
      return this.readInt(this.popTag());
   }

   public abstract int readInt(Tag tag);

   @Override
   public final int decodeIntElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      return this.readInt((Tag) this.getTag(descriptor, index));
   }

   @Override
   public final long decodeLong() {
      return this.readLong(this.popTag());
   }

   public abstract long readLong(Tag tag);

   @Override
   public final long decodeLongElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      return this.readLong((Tag) this.getTag(descriptor, index));
   }

   @Override
   public final float decodeFloat() {
      return this.readFloat(this.popTag());
   }

   public abstract float readFloat(Tag tag);

   @Override
   public final float decodeFloatElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      return this.readFloat((Tag) this.getTag(descriptor, index));
   }

   @Override
   public final double decodeDouble() {
      return this.readDouble(this.popTag());
   }

   public abstract double readDouble(Tag tag);

   @Override
   public final double decodeDoubleElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      return this.readDouble((Tag) this.getTag(descriptor, index));
   }

   @Override
   public final char decodeChar() {
      return this.readChar(this.popTag());
   }

   public abstract char readChar(Tag tag);

   @Override
   public final char decodeCharElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      return this.readChar((Tag) this.getTag(descriptor, index));
   }

   @NotNull
   @Override
   public final String decodeString() {
      return this.readString(this.popTag());
   }

   @NotNull
   public abstract String readString(Tag tag);

   @NotNull
   @Override
   public final String decodeStringElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      return this.readString((Tag) this.getTag(descriptor, index));
   }

   @Override
   public final int decodeEnum(@NotNull SerialDescriptor enumDescriptor) {
      Intrinsics.checkNotNullParameter(enumDescriptor, "enumDescriptor");
      // The enum descriptor is passed along so the subclass can map its stored value to the index
      // this method returns.
      return this.readEnum(this.popTag(), enumDescriptor);
   }

   public abstract int readEnum(Tag tag, @NotNull SerialDescriptor enumDescriptor);

   @NotNull
   @Override
   public final Decoder decodeInline(@NotNull SerialDescriptor descriptor) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      // Pops the current tag and pairs it with the inline type's descriptor to build a decoder for
      // that value.
      return this.decoderFor(this.popTag(), descriptor);
   }

   @NotNull
   @Override
   public final Decoder decodeInlineElement(@NotNull SerialDescriptor descriptor, int index) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      // Unlike decodeInline, this does not pop; it takes both the tag and the element's descriptor
      // from the index.
      return this.decoderFor((Tag) this.getTag(descriptor, index), descriptor.getElementDescriptor(index));
   }

   /**
    * Returns a Decoder that reads an inline value stored under the given tag.
    */
   @NotNull
   public abstract Decoder decoderFor(Tag tag, @NotNull SerialDescriptor inlineDescriptor);
}
