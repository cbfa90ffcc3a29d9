/*
 * Mutable builder that collects a version and a list of ExchangeSettings, then produces immutable
 * ExchangeSettingsSet messages. Values arrive through setters, through mergeFrom of another set,
 * or by parsing protobuf wire data. buildPartial snapshots them, and build and buildParsed add the
 * initialization check. Bit 0x1 of bitField0_ records whether the version is present. buildPartial
 * carries that bit into the message, so a version is serialized only when it was set.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The scheduled local notifications with the version of their store.
 */
public final class ExchangeSettingsList extends GeneratedMessageLite.Builder<ExchangeSettingsSet, ExchangeSettingsList> {
  private int bitField0_;
  private int version_;
  private List<ExchangeSettings> item_ = new ArrayList<ExchangeSettings>();

  /**
   * Private; instances come from create(), and clear() puts every field into its default state.
   */
  private ExchangeSettingsList() {
    clear();
  }
  static ExchangeSettingsList create() {
    return new ExchangeSettingsList();
  }

  @Override
  public ExchangeSettingsList clear() {
    super.clear();
    bitField0_ = 0;
    ExchangeSettingsSet d = ExchangeSettingsSet.getDefaultInstance();
    version_ = d.version_;
    // The same list object is reused. Messages built earlier are unaffected because each holds its
    // own copy.
    item_.clear();
    return this;
  }

  @Override
  public ExchangeSettingsList clone() {
    // Copies through a built snapshot. The clone gets a separate list, but the ExchangeSettings
    // elements themselves are shared.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ExchangeSettingsSet getDefaultInstanceForType() {
    return ExchangeSettingsSet.getDefaultInstance();
  }

  public ExchangeSettingsSet build() {
    ExchangeSettingsSet result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  ExchangeSettingsSet buildParsed() throws InvalidProtocolBufferException {
    ExchangeSettingsSet result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public ExchangeSettingsSet buildPartial() {
    ExchangeSettingsSet result = new ExchangeSettingsSet(this);
    result.bitField0_ = bitField0_;
    result.version_ = version_;
    // Copy, then wrap, so a later add, remove or set on this builder never changes a message
    // already built.
    result.item_ = Collections.unmodifiableList(new ArrayList<ExchangeSettings>(item_));
    return result;
  }

  public final boolean isInitialized() {
    // Builds a throwaway snapshot on every call, copying the item list, only to ask the message.
    return buildPartial().isInitialized();
  }

  @Override
  public ExchangeSettingsList mergeFrom(ExchangeSettingsSet other) {
    // Identity shortcut: merging the shared empty default changes nothing.
    if (other == ExchangeSettingsSet.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      version_ = other.version_;
    }
    // Items are appended, not replaced, so merging the same set twice doubles its entries.
    item_.addAll(other.item_);
    return this;
  }

  @Override
  public ExchangeSettingsList mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // A tag is the field number shifted left 3 plus the wire type; 0 means end of input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        // Field 1, varint (1<<3|0 = 8): the version.
        case 8: {
          bitField0_ |= 0x00000001;
          version_ = input.readInt32();
          break;
        }
        // Field 2, length-delimited (2<<3|2 = 18): one ExchangeSettings per occurrence. Each is
        // built partially, so required-field checks wait until buildParsed of the whole set.
        case 18: {
          ExchangeSettingsBuilder sub = ExchangeSettings.newBuilder();
          input.readMessage(sub, extensionRegistry);
          item_.add(sub.buildPartial());
          break;
        }
      }
    }
  }

  public int getVersion() {
    return version_;
  }

  public ExchangeSettingsList setVersion(int value) {
    // Setting the version marks it present, so even a version of 0 is then written out.
    bitField0_ |= 0x00000001;
    version_ = value;
    return this;
  }

  public int getCount() {
    return item_.size();
  }

  public ExchangeSettings get(int index) {
    return item_.get(index);
  }

  public ExchangeSettingsList set(int index, ExchangeSettings value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // List.set throws IndexOutOfBoundsException for an index outside 0..getCount()-1.
    item_.set(index, value);
    return this;
  }
  public ExchangeSettingsList set(int index, ExchangeSettingsBuilder builderForValue) {
    return set(index, builderForValue.build());
  }

  public ExchangeSettingsList add(ExchangeSettings value) {
    if (value == null) {
      throw new NullPointerException();
    }
    item_.add(value);
    return this;
  }
  public ExchangeSettingsList add(ExchangeSettingsBuilder builderForValue) {
    return add(builderForValue.build());
  }

  /**
   * Later items shift down by one index.
   */
  public ExchangeSettingsList remove(int index) {
    item_.remove(index);
    return this;
  }

}
