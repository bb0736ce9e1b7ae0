/*
 * Defines the protobuf-lite wire messages for a data report. CommonEventObject and
 * CommonEventObjectEx each carry a timestamp, an event key, and either a list of strings or a list
 * of BaseEventMap key/value pairs. RequestDataReport and XXDataReportReq bundle lists of those
 * events with user info from XXPBBase, and XXDataReportProto wraps a result, a sub-command and an
 * optional request or response body. Each message is made either by its Builder (set fields, then
 * build or buildPartial) or by its PARSER, whose stream constructor reads tags until the input
 * ends. Singular-field presence is tracked in a private bitField0_, and size and initialization
 * checks are memoized per message, while three small enums map wire numbers to constants through
 * valueOf.
 */
package com.TALLEDOR.Proto;

/**
 * Outer holder only: the messages, builders, interfaces and enums below are static nested members,
 * so callers reach them as XXDataReport.CommonEventObject and so on, and the class itself carries
 * no state.
 */
public final class XXDataReport {
  /**
   * The private constructor keeps the holder from being instantiated, since nothing in it needs an
   * instance.
   */
  private XXDataReport() {}
  /**
   * Empty because no extension fields are declared here, so calling it with any registry,
   * including null, has no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Maps error codes carried as numbers to constants. Each constant keeps its wire number in
   * value, which is not its ordinal: XXDataReport_Err_Unknown_Error has ordinal 1 but number 1999.
   * Code that stores or sends these codes therefore has to use getNumber and valueOf, not
   * ordinal() and values()[n].
   */
  public enum XXDataReportProtoErrorCode
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     *没有错误
     * </pre>
     */
    XXDataReport_Err_None(0, 0),
    /**
     * <pre>
     *未知错误
     * </pre>
     */
    XXDataReport_Err_Unknown_Error(1, 1999),
    ;

    /**
     * Compile-time copies of the wire numbers, usable as case labels when switching on the int
     * returned by getNumber().
     */
    public static final int XXDataReport_Err_None_VALUE = 0;
    public static final int XXDataReport_Err_Unknown_Error_VALUE = 1999;


    /**
     * Returns the wire number stored by the constructor, for example 1999 for
     * XXDataReport_Err_Unknown_Error, never the ordinal.
     */
    public final int getNumber() { return value; }

    /**
     * Reverse lookup from wire number to constant. A number with no constant returns null rather
     * than throwing, so valueOf(1) is null even though 1 is the ordinal of
     * XXDataReport_Err_Unknown_Error, and callers need a null check before using the result.
     */
    public static XXDataReportProtoErrorCode valueOf(int value) {
      switch (value) {
        case 0: return XXDataReport_Err_None;
        case 1999: return XXDataReport_Err_Unknown_Error;
        default: return null;
      }
    }

    /**
     * Exposes the number-to-constant map that the protobuf runtime consults when it reads an enum
     * field. Because the map is backed by valueOf, unknown numbers resolve to null there as well.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<XXDataReportProtoErrorCode>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<XXDataReportProtoErrorCode>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<XXDataReportProtoErrorCode>() {
            public XXDataReportProtoErrorCode findValueByNumber(int number) {
              return XXDataReportProtoErrorCode.valueOf(number);
            }
          };

    private final int value;

    /**
     * The first argument is only the declaration index and is discarded, so only the wire number
     * survives in value.
     */
    private XXDataReportProtoErrorCode(int index, int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   *定义XXDataReportProto的所属子命令
   * </pre>
   */
  public enum XXSUBCMD_XXDataReportProto
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * Two sub-command numbers, 1 and 2. Zero has no constant, so an unset or zero sub-command does
     * not map to either of them.
     */
    SUBCMD_XXDataReportProto_REQ(0, 1),
    SUBCMD_XXDataReportProto_RES(1, 2),
    ;

    public static final int SUBCMD_XXDataReportProto_REQ_VALUE = 1;
    public static final int SUBCMD_XXDataReportProto_RES_VALUE = 2;


    public final int getNumber() { return value; }

    /**
     * Same lookup rule as the error codes: valueOf(2) gives SUBCMD_XXDataReportProto_RES, and any
     * number other than 1 or 2 gives null.
     */
    public static XXSUBCMD_XXDataReportProto valueOf(int value) {
      switch (value) {
        case 1: return SUBCMD_XXDataReportProto_REQ;
        case 2: return SUBCMD_XXDataReportProto_RES;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<XXSUBCMD_XXDataReportProto>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Runtime lookup map that delegates straight to valueOf, so its answers match valueOf exactly,
     * including null for unknown numbers.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<XXSUBCMD_XXDataReportProto>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<XXSUBCMD_XXDataReportProto>() {
            public XXSUBCMD_XXDataReportProto findValueByNumber(int number) {
              return XXSUBCMD_XXDataReportProto.valueOf(number);
            }
          };

    private final int value;

    private XXSUBCMD_XXDataReportProto(int index, int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   *定义CMD_XXDataReportProto实际值关联
   * </pre>
   */
  public enum XXDataReportProto_CMD
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * The only command constant, carrying wire number 1211.
     */
    CMD_XXDataReportProto(0, 1211),
    ;

    public static final int CMD_XXDataReportProto_VALUE = 1211;


    public final int getNumber() { return value; }

    /**
     * Only 1211 maps to a constant, so every other number, including 0, returns null.
     */
    public static XXDataReportProto_CMD valueOf(int value) {
      switch (value) {
        case 1211: return CMD_XXDataReportProto;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<XXDataReportProto_CMD>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Runtime lookup map for the command enum, again backed by valueOf so it accepts only 1211.
     */
    private static com.google.protobuf.Internal.EnumLiteMap<XXDataReportProto_CMD>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<XXDataReportProto_CMD>() {
            public XXDataReportProto_CMD findValueByNumber(int number) {
              return XXDataReportProto_CMD.valueOf(number);
            }
          };

    private final int value;

    private XXDataReportProto_CMD(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Event record with field 1 timeStamp (uint64), field 2 eventKey (uint32) and field 3
   * eventValue, a repeated string list that may be empty. The two scalars are required by
   * isInitialized. The shared default instance has both required fields absent, so it reports
   * isInitialized() as false.
   */
  public static final class CommonEventObject extends
      com.google.protobuf.GeneratedMessageLite
      implements CommonEventObjectOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use CommonEventObject.newBuilder() to construct.
    private CommonEventObject(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Skips field setup, so the static block calls initFields right after it to give the default
     * instance empty lists instead of nulls.
     */
    private CommonEventObject(boolean noInit) {}

    /**
     * Singleton returned by every getDefaultInstance call. Builder.mergeFrom compares against it
     * by identity to skip merging a message that carries nothing.
     */
    private static final CommonEventObject defaultInstance;
    public static CommonEventObject getDefaultInstance() {
      return defaultInstance;
    }

    public CommonEventObject getDefaultInstanceForType() {
      return defaultInstance;
    }

    // Parses from the wire; unknown fields are skipped.
    private CommonEventObject(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Starts from the defaults, so fields absent from the input read as 0, 0 and an empty list
      // rather than null.
      initFields();
      // Local bit 0x4 records whether this parse has already allocated its own eventValue_ list.
      // It stays apart from bitField0_ because repeated fields have no presence bit in the
      // message.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as (number << 3) | type, and readTag
          // returns 0 once the input is exhausted, which ends the loop. For example, tag 8 is
          // field 1 with varint type 0, and tag 26 is field 3 with length-delimited type 2.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Any tag not listed below goes to parseUnknownField, including a known field number
            // sent with a different wire type, and the loop stops when that call reports false.
            // The default label sits above the numbered cases, but Java matches labels by value,
            // so its position changes nothing.
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // A later occurrence of field 1 overwrites the value while the bit stays set, so the
            // last value on the wire wins.
            case 8: {
              bitField0_ |= 0x00000001;
              timeStamp_ = input.readUInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              eventKey_ = input.readUInt32();
              break;
            }
            // The list begins as the shared empty constant from initFields. The first element
            // therefore swaps in a fresh mutable LazyStringArrayList, and later elements reuse it.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                eventValue_ = new com.google.protobuf.LazyStringArrayList();
                mutable_bitField0_ |= 0x00000004;
              }
              // Stores the raw bytes, and turning them into a String happens only when an element
              // is read through getEventValue.
              eventValue_.add(input.readBytes());
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the error, so Builder.mergeFrom can still merge
        // whatever was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rethrown as a protocol error carrying the same text and the
        // partial object, so callers handle a single exception type.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs even when parsing fails, so the partial message handed out with an exception also
        // holds a read-only list that nothing outside this constructor can extend.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          eventValue_ = new com.google.protobuf.UnmodifiableLazyStringList(eventValue_);
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * The static parseFrom and parseDelimitedFrom methods below delegate to this parser. Its
     * parsePartialFrom just runs the stream constructor and does no required-field check.
     */
    public static com.google.protobuf.Parser<CommonEventObject> PARSER =
        new com.google.protobuf.AbstractParser<CommonEventObject>() {
      public CommonEventObject parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CommonEventObject(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<CommonEventObject> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the singular fields: 0x1 for timeStamp and 0x2 for eventKey. They are set
     * only by the parse constructor or by Builder.buildPartial and are not changed afterwards.
     */
    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timeStamp_;
    /**
     * Tells an absent field from one sent as 0: getTimeStamp returns 0 in both cases, but only a
     * field that was present sets bit 0x1.
     */
    public boolean hasTimeStamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * The uint64 wire value is held in a signed long, so values at or above 2^63 come back
     * negative.
     */
    public long getTimeStamp() {
      return timeStamp_;
    }

    public static final int EVENTKEY_FIELD_NUMBER = 2;
    private int eventKey_;
    public boolean hasEventKey() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * The uint32 wire value is held in an int, so numbers from 2^31 up read as negative; for
     * example, 4294967295 returns -1.
     */
    public int getEventKey() {
      return eventKey_;
    }

    public static final int EVENTVALUE_FIELD_NUMBER = 3;
    /**
     * Each element holds raw bytes or a decoded String. After parsing or building, the list is an
     * unmodifiable wrapper or the shared empty constant, so callers cannot change it through
     * getEventValueList.
     */
    private com.google.protobuf.LazyStringList eventValue_;
    public java.util.List<java.lang.String>
        getEventValueList() {
      return eventValue_;
    }
    public int getEventValueCount() {
      return eventValue_.size();
    }
    public java.lang.String getEventValue(int index) {
      return eventValue_.get(index);
    }
    public com.google.protobuf.ByteString
        getEventValueBytes(int index) {
      // Returns the element as bytes with no String conversion. This is the form writeTo and
      // getSerializedSize use.
      return eventValue_.getByteString(index);
    }

    /**
     * Baseline values for the parse constructor and the default instance. The empty list constant
     * is shared across instances, which is why each writer replaces it before adding.
     */
    private void initFields() {
      timeStamp_ = 0L;
      eventKey_ = 0;
      eventValue_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    }
    /**
     * Cache for isInitialized, where -1 means not yet computed, 0 means false and 1 means true.
     * Caching holds because the presence bits it checks are not changed after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Passes only when both timeStamp and eventKey were present, while eventValue may be empty.
     * For example, a message parsed from a lone field 1 fails because eventKey's bit 0x2 is
     * missing.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasTimeStamp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasEventKey()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the total size first. The result is unused here, but later size
      // queries on this object reuse the cached value.
      getSerializedSize();
      // Only fields whose presence bit is set are emitted, so a field explicitly set to 0 is
      // written and an absent one is not.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, timeStamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, eventKey_);
      }
      // Each string goes out as its own field-3 record with tag and length, and an empty list
      // writes nothing.
      for (int i = 0; i < eventValue_.size(); i++) {
        output.writeBytes(3, eventValue_.getByteString(i));
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Adds up every emitted field's tag, length and payload, and caches the sum after the first
     * call. For example, timeStamp 300 costs 3 bytes (1 tag plus 2 varint), eventKey 5 costs 2,
     * and one value "ab" costs 4 (1 tag, 1 length, 2 data), giving 9.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, timeStamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, eventKey_);
      }
      {
        // Counts each element's payload plus its length prefix but not its tag, since the tags are
        // added after the loop.
        int dataSize = 0;
        for (int i = 0; i < eventValue_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeBytesSizeNoTag(eventValue_.getByteString(i));
        }
        size += dataSize;
        // Adds one tag byte per element, because tag 26 for field 3 fits in a single varint byte.
        size += 1 * getEventValueList().size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization of this object is handed to the base class.
     */
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * These overloads only choose the input form, and all of them delegate to PARSER. Through the
     * AbstractParser parseFrom entry points, a message missing timeStamp or eventKey is rejected
     * with InvalidProtocolBufferException, whereas parsePartialFrom accepts it.
     */
    public static CommonEventObject parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommonEventObject parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonEventObject parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommonEventObject parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonEventObject parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CommonEventObject parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and parses exactly that many bytes, so several messages
     * can follow one another on the same stream.
     */
    public static CommonEventObject parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CommonEventObject parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CommonEventObject parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CommonEventObject parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a fresh Builder whose fields are all absent and whose list is the shared
     * empty constant.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Seeds the new builder through mergeFrom, so only the prototype's present fields and its list
     * are copied. Passing the default instance yields an empty builder.
     */
    public static Builder newBuilder(CommonEventObject prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Equivalent to newBuilder(this), and the message itself is left unchanged.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart used to assemble a CommonEventObject, with its own presence bits. For
     * eventValue, bit 0x4 means the builder owns a private mutable copy of the list rather than
     * sharing an immutable one.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CommonEventObject, Builder>
        implements CommonEventObjectOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Empty hook called from the constructor, since these field types have no nested builders to
       * prepare.
       */
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears all three bits. Putting back the empty
       * constant together with clearing 0x4 means the next add copies into a new list, never
       * touching a list a built message may hold.
       */
      public Builder clear() {
        super.clear();
        timeStamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        eventKey_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        eventValue_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Builds a partial snapshot and merges it into a new builder. The copy and this builder then
       * share immutable lists until either one adds elements and makes its own copy.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.TALLEDOR.Proto.XXDataReport.CommonEventObject getDefaultInstanceForType() {
        return com.TALLEDOR.Proto.XXDataReport.CommonEventObject.getDefaultInstance();
      }

      /**
       * Works like buildPartial but throws an UninitializedMessageException when timeStamp or
       * eventKey is missing. The partial result is built before the check and discarded on
       * failure.
       */
      public com.TALLEDOR.Proto.XXDataReport.CommonEventObject build() {
        com.TALLEDOR.Proto.XXDataReport.CommonEventObject result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Moves the builder's state into a new message without checking required fields. Bits are
       * translated one by one, because bit 0x4 means list ownership in the builder and has no
       * meaning in the message.
       */
      public com.TALLEDOR.Proto.XXDataReport.CommonEventObject buildPartial() {
        com.TALLEDOR.Proto.XXDataReport.CommonEventObject result = new com.TALLEDOR.Proto.XXDataReport.CommonEventObject(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The value is copied even when its bit is clear, in which case it is just the default 0
        // and hasTimeStamp on the result still reports absence.
        result.timeStamp_ = timeStamp_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.eventKey_ = eventKey_;
        // Wraps the owned list read-only and gives up ownership. Later edits on this builder then
        // go through ensureEventValueIsMutable and copy first, so the built message's list stays
        // unchanged.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          eventValue_ = new com.google.protobuf.UnmodifiableLazyStringList(
              eventValue_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.eventValue_ = eventValue_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Merges field by field: present scalars overwrite and lists append. For example, with
       * eventKey 1 and values [a] here, merging a message with eventKey 2 and values [b] leaves
       * eventKey 2 and values [a, b]. An absent timeStamp in the other message leaves ours
       * untouched.
       */
      public Builder mergeFrom(com.TALLEDOR.Proto.XXDataReport.CommonEventObject other) {
        if (other == com.TALLEDOR.Proto.XXDataReport.CommonEventObject.getDefaultInstance()) return this;
        if (other.hasTimeStamp()) {
          setTimeStamp(other.getTimeStamp());
        }
        if (other.hasEventKey()) {
          setEventKey(other.getEventKey());
        }
        // When this builder's list is empty, it shares the other message's read-only list and
        // clears 0x4 to avoid a copy. Otherwise it first secures a private copy and then appends.
        if (!other.eventValue_.isEmpty()) {
          if (eventValue_.isEmpty()) {
            eventValue_ = other.eventValue_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureEventValueIsMutable();
            eventValue_.addAll(other.eventValue_);
          }
        }
        return this;
      }

      /**
       * Applies the same rule as the message's check but recomputes it on every call, since
       * builder fields can change between calls.
       */
      public final boolean isInitialized() {
        if (!hasTimeStamp()) {
          
          return false;
        }
        if (!hasEventKey()) {
          
          return false;
        }
        return true;
      }

      /**
       * Parses a message from the stream and merges it in. On a parse error, the partly read
       * message is still merged in the finally block before the exception propagates, so the
       * builder keeps whatever fields arrived before the failure.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.TALLEDOR.Proto.XXDataReport.CommonEventObject parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.TALLEDOR.Proto.XXDataReport.CommonEventObject) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits 0x1 and 0x2 mark timeStamp and eventKey as set, and bit 0x4 marks eventValue_ as a
       * list this builder owns and may change.
       */
      private int bitField0_;

      private long timeStamp_ ;
      public boolean hasTimeStamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getTimeStamp() {
        return timeStamp_;
      }
      /**
       * Any value, including 0, marks the field present, and presence is all the required-field
       * checks look at.
       */
      public Builder setTimeStamp(long value) {
        bitField0_ |= 0x00000001;
        timeStamp_ = value;
        
        return this;
      }
      /**
       * Clears the bit as well as the value, so a later build fails the required check again until
       * a new value is set.
       */
      public Builder clearTimeStamp() {
        bitField0_ = (bitField0_ & ~0x00000001);
        timeStamp_ = 0L;
        
        return this;
      }

      private int eventKey_ ;
      public boolean hasEventKey() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getEventKey() {
        return eventKey_;
      }
      public Builder setEventKey(int value) {
        bitField0_ |= 0x00000002;
        eventKey_ = value;
        
        return this;
      }
      public Builder clearEventKey() {
        bitField0_ = (bitField0_ & ~0x00000002);
        eventKey_ = 0;
        
        return this;
      }

      /**
       * Starts as the shared empty constant, which must not be changed in place; that is why each
       * writer below calls ensureEventValueIsMutable first.
       */
      private com.google.protobuf.LazyStringList eventValue_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write guard: if the builder does not yet own the list, it copies the current
       * contents into a new LazyStringArrayList and sets 0x4. For example, after sharing a merged
       * two-element list, the first addEventValue copies those two and then appends, leaving the
       * source message's list intact.
       */
      private void ensureEventValueIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          eventValue_ = new com.google.protobuf.LazyStringArrayList(eventValue_);
          bitField0_ |= 0x00000004;
         }
      }
      /**
       * Returns a read-only wrapper because the backing list may be the builder's own mutable
       * copy.
       */
      public java.util.List<java.lang.String>
          getEventValueList() {
        return java.util.Collections.unmodifiableList(eventValue_);
      }
      public int getEventValueCount() {
        return eventValue_.size();
      }
      public java.lang.String getEventValue(int index) {
        return eventValue_.get(index);
      }
      public com.google.protobuf.ByteString
          getEventValueBytes(int index) {
        return eventValue_.getByteString(index);
      }
      /**
       * Replaces the element at index after a null check. An index outside 0 to count-1 makes the
       * list throw, after a shared list has already been copied.
       */
      public Builder setEventValue(
          int index, java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEventValueIsMutable();
        eventValue_.set(index, value);
        
        return this;
      }
      /**
       * Refuses null up front so that a null element never reaches the list.
       */
      public Builder addEventValue(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEventValueIsMutable();
        eventValue_.add(value);
        
        return this;
      }
      /**
       * Secures ownership, then passes the values to the base-class helper, which appends them to
       * eventValue_.
       */
      public Builder addAllEventValue(
          java.lang.Iterable<java.lang.String> values) {
        ensureEventValueIsMutable();
        super.addAll(values, eventValue_);
        
        return this;
      }
      /**
       * Drops the reference and the ownership bit instead of clearing in place, so a list shared
       * with a built message is never emptied.
       */
      public Builder clearEventValue() {
        eventValue_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        
        return this;
      }
      /**
       * Adds raw bytes as one element, stored as given and decoded only when read back as a
       * String.
       */
      public Builder addEventValueBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEventValueIsMutable();
        eventValue_.add(value);
        
        return this;
      }
    }

    static {
      // Creates the shared default instance once, at class load, with all fields at their
      // initFields values and no presence bits.
      defaultInstance = new CommonEventObject(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only accessors shared by the message and its Builder, so code can read either one through
   * a single type.
   */
  public interface CommonEventObjectOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    boolean hasTimeStamp();
    long getTimeStamp();

    boolean hasEventKey();
    int getEventKey();

    java.util.List<java.lang.String>
        getEventValueList();
    int getEventValueCount();
    java.lang.String getEventValue(int index);
    com.google.protobuf.ByteString
        getEventValueBytes(int index);
  }

  /**
   * Same timestamp and event key as CommonEventObject, but field 3 holds BaseEventMap messages
   * instead of strings. Validity therefore depends on each nested map too, so one map without a
   * dataKey makes the whole event fail isInitialized.
   */
  public static final class CommonEventObjectEx extends
      com.google.protobuf.GeneratedMessageLite
      implements CommonEventObjectExOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use CommonEventObjectEx.newBuilder() to construct.
    private CommonEventObjectEx(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private CommonEventObjectEx(boolean noInit) {}

    private static final CommonEventObjectEx defaultInstance;
    public static CommonEventObjectEx getDefaultInstance() {
      return defaultInstance;
    }

    public CommonEventObjectEx getDefaultInstanceForType() {
      return defaultInstance;
    }

    // Parses from the wire; unknown fields are skipped.
    private CommonEventObjectEx(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              timeStamp_ = input.readUInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              eventKey_ = input.readUInt32();
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                // Each element is a BaseEventMap parsed by its own PARSER. The length prefix read
                // by readMessage limits how far that nested parse may read.
                eventMaps_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.BaseEventMap>();
                mutable_bitField0_ |= 0x00000004;
              }
              eventMaps_.add(input.readMessage(com.TALLEDOR.Proto.XXDataReport.BaseEventMap.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          // Frozen in the finally block, so both the finished message and any partial one attached
          // to an exception expose an unchangeable list.
          eventMaps_ = java.util.Collections.unmodifiableList(eventMaps_);
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Single parser for this type, used by every static parse method and by the tag-34 and tag-26
     * cases of the envelope messages that contain these events.
     */
    public static com.google.protobuf.Parser<CommonEventObjectEx> PARSER =
        new com.google.protobuf.AbstractParser<CommonEventObjectEx>() {
      public CommonEventObjectEx parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CommonEventObjectEx(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<CommonEventObjectEx> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timeStamp_;
    public boolean hasTimeStamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getTimeStamp() {
      return timeStamp_;
    }

    public static final int EVENTKEY_FIELD_NUMBER = 2;
    private int eventKey_;
    public boolean hasEventKey() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getEventKey() {
      return eventKey_;
    }

    public static final int EVENTMAPS_FIELD_NUMBER = 3;
    private java.util.List<com.TALLEDOR.Proto.XXDataReport.BaseEventMap> eventMaps_;
    /**
     * Returns the internal list itself. It is either an unmodifiable wrapper or
     * Collections.emptyList, so trying to change it through this reference throws
     * UnsupportedOperationException.
     */
    public java.util.List<com.TALLEDOR.Proto.XXDataReport.BaseEventMap> getEventMapsList() {
      return eventMaps_;
    }
    /**
     * Returns the same list typed as the OrBuilder interface, with no conversion or copy.
     */
    public java.util.List<? extends com.TALLEDOR.Proto.XXDataReport.BaseEventMapOrBuilder> 
        getEventMapsOrBuilderList() {
      return eventMaps_;
    }
    public int getEventMapsCount() {
      return eventMaps_.size();
    }
    public com.TALLEDOR.Proto.XXDataReport.BaseEventMap getEventMaps(int index) {
      return eventMaps_.get(index);
    }
    public com.TALLEDOR.Proto.XXDataReport.BaseEventMapOrBuilder getEventMapsOrBuilder(
        int index) {
      return eventMaps_.get(index);
    }

    private void initFields() {
      timeStamp_ = 0L;
      eventKey_ = 0;
      // Collections.emptyList is shared and rejects additions, so the parse and builder paths swap
      // in a real list before adding.
      eventMaps_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasTimeStamp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasEventKey()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Checks each nested map in order and stops at the first one lacking a dataKey, while an
      // empty list passes.
      for (int i = 0; i < getEventMapsCount(); i++) {
        if (!getEventMaps(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, timeStamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, eventKey_);
      }
      // Writes each map as tag 26, a length and the map's own bytes, and writeMessage asks the map
      // for its size to produce that length.
      for (int i = 0; i < eventMaps_.size(); i++) {
        output.writeMessage(3, eventMaps_.get(i));
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, timeStamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, eventKey_);
      }
      // Each element costs 1 tag byte, the varint length and the map's body. For example, a map
      // with dataKey "k" and dataValue "v" has a 6-byte body (3 per field), so it adds 1 + 1 + 6 =
      // 8 bytes.
      for (int i = 0; i < eventMaps_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, eventMaps_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static CommonEventObjectEx parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommonEventObjectEx parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonEventObjectEx parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommonEventObjectEx parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonEventObjectEx parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CommonEventObjectEx parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static CommonEventObjectEx parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static CommonEventObjectEx parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CommonEventObjectEx parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CommonEventObjectEx parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(CommonEventObjectEx prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CommonEventObjectEx, Builder>
        implements CommonEventObjectExOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        timeStamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        eventKey_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        eventMaps_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx getDefaultInstanceForType() {
        return com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.getDefaultInstance();
      }

      public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx build() {
        com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx buildPartial() {
        com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx result = new com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.timeStamp_ = timeStamp_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.eventKey_ = eventKey_;
        // Uses the same ownership handoff as the string variant, but wraps with
        // Collections.unmodifiableList because the elements are messages.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          eventMaps_ = java.util.Collections.unmodifiableList(eventMaps_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.eventMaps_ = eventMaps_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx other) {
        if (other == com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.getDefaultInstance()) return this;
        if (other.hasTimeStamp()) {
          setTimeStamp(other.getTimeStamp());
        }
        if (other.hasEventKey()) {
          setEventKey(other.getEventKey());
        }
        if (!other.eventMaps_.isEmpty()) {
          if (eventMaps_.isEmpty()) {
            eventMaps_ = other.eventMaps_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            // Reached only when both lists are non-empty. For example, with 1 map here and 2 in
            // other, the builder copies its 1 into a fresh ArrayList and appends the 2, giving 3
            // maps with this builder's first.
            ensureEventMapsIsMutable();
            eventMaps_.addAll(other.eventMaps_);
          }
        }
        return this;
      }

      public final boolean isInitialized() {
        if (!hasTimeStamp()) {
          
          return false;
        }
        if (!hasEventKey()) {
          
          return false;
        }
        // Recomputed on each call: both scalars must be set and every map must have its dataKey.
        for (int i = 0; i < getEventMapsCount(); i++) {
          if (!getEventMaps(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long timeStamp_ ;
      public boolean hasTimeStamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getTimeStamp() {
        return timeStamp_;
      }
      public Builder setTimeStamp(long value) {
        bitField0_ |= 0x00000001;
        timeStamp_ = value;
        
        return this;
      }
      public Builder clearTimeStamp() {
        bitField0_ = (bitField0_ & ~0x00000001);
        timeStamp_ = 0L;
        
        return this;
      }

      private int eventKey_ ;
      public boolean hasEventKey() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getEventKey() {
        return eventKey_;
      }
      public Builder setEventKey(int value) {
        bitField0_ |= 0x00000002;
        eventKey_ = value;
        
        return this;
      }
      public Builder clearEventKey() {
        bitField0_ = (bitField0_ & ~0x00000002);
        eventKey_ = 0;
        
        return this;
      }

      private java.util.List<com.TALLEDOR.Proto.XXDataReport.BaseEventMap> eventMaps_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard for the map list. The first change after a share or a build copies the
       * current maps into a new ArrayList and sets 0x4.
       */
      private void ensureEventMapsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          eventMaps_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.BaseEventMap>(eventMaps_);
          bitField0_ |= 0x00000004;
         }
      }
      public java.util.List<com.TALLEDOR.Proto.XXDataReport.BaseEventMap> getEventMapsList() {
        return java.util.Collections.unmodifiableList(eventMaps_);
      }
      public int getEventMapsCount() {
        return eventMaps_.size();
      }
      public com.TALLEDOR.Proto.XXDataReport.BaseEventMap getEventMaps(int index) {
        return eventMaps_.get(index);
      }
      public Builder setEventMaps(
          int index, com.TALLEDOR.Proto.XXDataReport.BaseEventMap value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEventMapsIsMutable();
        eventMaps_.set(index, value);
        
        return this;
      }
      /**
       * Calls build() on the sub-builder, so a map builder lacking dataKey throws here. Ownership
       * is secured before that, so a shared list may already have been copied, but no element is
       * replaced.
       */
      public Builder setEventMaps(
          int index, com.TALLEDOR.Proto.XXDataReport.BaseEventMap.Builder builderForValue) {
        ensureEventMapsIsMutable();
        eventMaps_.set(index, builderForValue.build());
        
        return this;
      }
      public Builder addEventMaps(com.TALLEDOR.Proto.XXDataReport.BaseEventMap value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEventMapsIsMutable();
        eventMaps_.add(value);
        
        return this;
      }
      /**
       * Inserts at index and shifts later maps right. An index equal to the count appends, and
       * anything beyond it throws from the list.
       */
      public Builder addEventMaps(
          int index, com.TALLEDOR.Proto.XXDataReport.BaseEventMap value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureEventMapsIsMutable();
        eventMaps_.add(index, value);
        
        return this;
      }
      public Builder addEventMaps(
          com.TALLEDOR.Proto.XXDataReport.BaseEventMap.Builder builderForValue) {
        ensureEventMapsIsMutable();
        eventMaps_.add(builderForValue.build());
        
        return this;
      }
      public Builder addEventMaps(
          int index, com.TALLEDOR.Proto.XXDataReport.BaseEventMap.Builder builderForValue) {
        ensureEventMapsIsMutable();
        eventMaps_.add(index, builderForValue.build());
        
        return this;
      }
      /**
       * Secures ownership, then lets the base-class helper append every given map to eventMaps_.
       */
      public Builder addAllEventMaps(
          java.lang.Iterable<? extends com.TALLEDOR.Proto.XXDataReport.BaseEventMap> values) {
        ensureEventMapsIsMutable();
        super.addAll(values, eventMaps_);
        
        return this;
      }
      public Builder clearEventMaps() {
        eventMaps_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        
        return this;
      }
      /**
       * Removes by position after securing ownership, so a list shared with a built message is not
       * altered, and an out-of-range index throws from ArrayList.
       */
      public Builder removeEventMaps(int index) {
        ensureEventMapsIsMutable();
        eventMaps_.remove(index);
        
        return this;
      }
    }

    static {
      // Builds the default instance at class load with an empty map list and no presence bits.
      defaultInstance = new CommonEventObjectEx(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Unlike the message class, this interface has no OrBuilder list accessors, so code holding only
   * this type reads the maps as BaseEventMap.
   */
  public interface CommonEventObjectExOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    boolean hasTimeStamp();
    long getTimeStamp();

    boolean hasEventKey();
    int getEventKey();

    java.util.List<com.TALLEDOR.Proto.XXDataReport.BaseEventMap> 
        getEventMapsList();
    com.TALLEDOR.Proto.XXDataReport.BaseEventMap getEventMaps(int index);
    int getEventMapsCount();
  }

  /**
   * A key/value pair of strings, with field 1 dataKey required and field 2 dataValue optional.
   * Each value is kept as either a String or its UTF-8 ByteString and converted on demand in
   * either direction, with the converted form cached in the field.
   */
  public static final class BaseEventMap extends
      com.google.protobuf.GeneratedMessageLite
      implements BaseEventMapOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use BaseEventMap.newBuilder() to construct.
    private BaseEventMap(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private BaseEventMap(boolean noInit) {}

    private static final BaseEventMap defaultInstance;
    public static BaseEventMap getDefaultInstance() {
      return defaultInstance;
    }

    public BaseEventMap getDefaultInstanceForType() {
      return defaultInstance;
    }

    // Parses from the wire; unknown fields are skipped.
    private BaseEventMap(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // No repeated fields here, so there is no local ownership bit and nothing to freeze in the
      // finally block.
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1, length-delimited. The bytes are stored undecoded and become a
            // String only when getDataKey is called.
            case 10: {
              bitField0_ |= 0x00000001;
              dataKey_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              dataValue_ = input.readBytes();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static com.google.protobuf.Parser<BaseEventMap> PARSER =
        new com.google.protobuf.AbstractParser<BaseEventMap>() {
      public BaseEventMap parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new BaseEventMap(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<BaseEventMap> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int DATAKEY_FIELD_NUMBER = 1;
    // Holds either a String or the raw ByteString read from the wire.
    private java.lang.Object dataKey_;
    public boolean hasDataKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the key as a String, decoding stored bytes as UTF-8 when the field currently holds
     * bytes.
     */
    public java.lang.String getDataKey() {
      java.lang.Object ref = dataKey_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        // The String replaces the bytes only when they are valid UTF-8. Invalid bytes stay stored,
        // so getDataKeyBytes and writeTo still emit exactly what was received, and each getDataKey
        // call decodes again.
        if (bs.isValidUtf8()) {
          dataKey_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a held String to UTF-8 and stores the ByteString in its place. writeTo and
     * getSerializedSize go through here, so after the first size or write the field is held as
     * bytes.
     */
    public com.google.protobuf.ByteString
        getDataKeyBytes() {
      java.lang.Object ref = dataKey_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        dataKey_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DATAVALUE_FIELD_NUMBER = 2;
    /**
     * Same dual String-or-ByteString storage and conversion rules as dataKey_.
     */
    private java.lang.Object dataValue_;
    public boolean hasDataValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public java.lang.String getDataValue() {
      java.lang.Object ref = dataValue_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          dataValue_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getDataValueBytes() {
      java.lang.Object ref = dataValue_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        dataValue_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Both fields default to the empty string, so an absent field reads as "" and a builder's
     * clear methods restore "" from the default instance.
     */
    private void initFields() {
      dataKey_ = "";
      dataValue_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Only dataKey is required and dataValue may be absent. A pair with an empty-string key still
     * passes, because the check looks at the presence bit, not the content.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasDataKey()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getDataKeyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getDataValueBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // For example, dataKey "id" alone gives 1 tag + 1 length + 2 bytes = 4, and adding a
      // dataValue of two ASCII characters brings the total to 8.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getDataKeyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getDataValueBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static BaseEventMap parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BaseEventMap parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BaseEventMap parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static BaseEventMap parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BaseEventMap parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static BaseEventMap parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static BaseEventMap parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static BaseEventMap parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static BaseEventMap parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static BaseEventMap parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BaseEventMap prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          BaseEventMap, Builder>
        implements BaseEventMapOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        dataKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        dataValue_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.TALLEDOR.Proto.XXDataReport.BaseEventMap getDefaultInstanceForType() {
        return com.TALLEDOR.Proto.XXDataReport.BaseEventMap.getDefaultInstance();
      }

      public com.TALLEDOR.Proto.XXDataReport.BaseEventMap build() {
        com.TALLEDOR.Proto.XXDataReport.BaseEventMap result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.TALLEDOR.Proto.XXDataReport.BaseEventMap buildPartial() {
        com.TALLEDOR.Proto.XXDataReport.BaseEventMap result = new com.TALLEDOR.Proto.XXDataReport.BaseEventMap(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.dataKey_ = dataKey_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.dataValue_ = dataValue_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Copies the other message's stored object as is, String or ByteString, with no conversion.
       * Bits are set only for fields present in other, so an absent dataValue there leaves ours in
       * place.
       */
      public Builder mergeFrom(com.TALLEDOR.Proto.XXDataReport.BaseEventMap other) {
        if (other == com.TALLEDOR.Proto.XXDataReport.BaseEventMap.getDefaultInstance()) return this;
        if (other.hasDataKey()) {
          bitField0_ |= 0x00000001;
          dataKey_ = other.dataKey_;
          
        }
        if (other.hasDataValue()) {
          bitField0_ |= 0x00000002;
          dataValue_ = other.dataValue_;
          
        }
        return this;
      }

      public final boolean isInitialized() {
        if (!hasDataKey()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.TALLEDOR.Proto.XXDataReport.BaseEventMap parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.TALLEDOR.Proto.XXDataReport.BaseEventMap) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.lang.Object dataKey_ = "";
      public boolean hasDataKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * The builder's getter decodes stored bytes and always caches the resulting String, with no
       * UTF-8 validity check like the one the message getter makes.
       */
      public java.lang.String getDataKey() {
        java.lang.Object ref = dataKey_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          dataKey_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * Encodes a held String to UTF-8 and caches the bytes, and buildPartial passes whichever
       * form is stored to the message.
       */
      public com.google.protobuf.ByteString
          getDataKeyBytes() {
        java.lang.Object ref = dataKey_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          dataKey_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Stores the String as given and marks the key present, leaving encoding to bytes until
       * something asks for them.
       */
      public Builder setDataKey(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        dataKey_ = value;
        
        return this;
      }
      /**
       * Resets to the default instance's key, which initFields set to "", and clears presence so
       * build fails until a key is set again.
       */
      public Builder clearDataKey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        dataKey_ = getDefaultInstance().getDataKey();
        
        return this;
      }
      /**
       * Stores raw bytes without any UTF-8 check, and they are written back out byte for byte.
       */
      public Builder setDataKeyBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        dataKey_ = value;
        
        return this;
      }

      private java.lang.Object dataValue_ = "";
      public boolean hasDataValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public java.lang.String getDataValue() {
        java.lang.Object ref = dataValue_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          dataValue_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getDataValueBytes() {
        java.lang.Object ref = dataValue_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          dataValue_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Marks the value present. An empty string still counts as present and is written as a
       * 2-byte field (tag plus length 0).
       */
      public Builder setDataValue(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        dataValue_ = value;
        
        return this;
      }
      /**
       * Clears presence so the value is no longer written, and the getter returns "" again.
       */
      public Builder clearDataValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        dataValue_ = getDefaultInstance().getDataValue();
        
        return this;
      }
      /**
       * Raw-bytes form of setDataValue, stored unchecked and decoded only when read as a String.
       */
      public Builder setDataValueBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        dataValue_ = value;
        
        return this;
      }
    }

    static {
      // Builds the default instance at class load, with both fields "" and no presence bits, so
      // its isInitialized is false.
      defaultInstance = new BaseEventMap(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only accessors for a key/value pair, each available as a String or as raw bytes.
   */
  public interface BaseEventMapOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    boolean hasDataKey();
    java.lang.String getDataKey();
    com.google.protobuf.ByteString
        getDataKeyBytes();

    boolean hasDataValue();
    java.lang.String getDataValue();
    com.google.protobuf.ByteString
        getDataValueBytes();
  }

  /**
   * Request envelope with required requestBase (1) and userInfo (2), both XXPBBase messages, plus
   * repeated commonEvents (3) and commonExEvents (4). isInitialized descends into both base
   * messages and every event, so a single event missing its timestamp invalidates the whole
   * request.
   */
  public static final class RequestDataReport extends
      com.google.protobuf.GeneratedMessageLite
      implements RequestDataReportOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use RequestDataReport.newBuilder() to construct.
    private RequestDataReport(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private RequestDataReport(boolean noInit) {}

    private static final RequestDataReport defaultInstance;
    public static RequestDataReport getDefaultInstance() {
      return defaultInstance;
    }

    public RequestDataReport getDefaultInstanceForType() {
      return defaultInstance;
    }

    // Parses from the wire; unknown fields are skipped.
    private RequestDataReport(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // If requestBase already arrived earlier in this input, the new occurrence is merged
              // into it instead of replacing it. The old value becomes a builder, the new one is
              // merged on top, and the result is rebuilt without required checks.
              com.TALLEDOR.Proto.XXPBBase.RequestBase.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = requestBase_.toBuilder();
              }
              // Reads one length-delimited RequestBase with that type's own parser, bounded by the
              // length prefix.
              requestBase_ = input.readMessage(com.TALLEDOR.Proto.XXPBBase.RequestBase.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(requestBase_);
                requestBase_ = subBuilder.buildPartial();
              }
              // The bit is set only after the read, so the first occurrence takes the plain
              // assignment and only repeats take the merge path.
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              com.TALLEDOR.Proto.XXPBBase.UserInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = userInfo_.toBuilder();
              }
              userInfo_ = input.readMessage(com.TALLEDOR.Proto.XXPBBase.UserInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(userInfo_);
                userInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 (field 3) and tag 34 (field 4) each allocate their own list on first use,
            // tracked by local bits 0x4 and 0x8, and elements keep wire order.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                commonEvents_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.CommonEventObject>();
                mutable_bitField0_ |= 0x00000004;
              }
              commonEvents_.add(input.readMessage(com.TALLEDOR.Proto.XXDataReport.CommonEventObject.PARSER, extensionRegistry));
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                commonExEvents_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx>();
                mutable_bitField0_ |= 0x00000008;
              }
              commonExEvents_.add(input.readMessage(com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Both lists are frozen here, even when parsing failed, so the partial message attached to
        // an exception exposes no mutable list.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          commonEvents_ = java.util.Collections.unmodifiableList(commonEvents_);
        }
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          commonExEvents_ = java.util.Collections.unmodifiableList(commonExEvents_);
        }
        makeExtensionsImmutable();
      }
    }
    public static com.google.protobuf.Parser<RequestDataReport> PARSER =
        new com.google.protobuf.AbstractParser<RequestDataReport>() {
      public RequestDataReport parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new RequestDataReport(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<RequestDataReport> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int REQUESTBASE_FIELD_NUMBER = 1;
    /**
     * Holds the RequestBase default instance until field 1 arrives, so an absent field reads as
     * that instance rather than null, and hasRequestBase tells the two apart.
     */
    private com.TALLEDOR.Proto.XXPBBase.RequestBase requestBase_;
    public boolean hasRequestBase() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public com.TALLEDOR.Proto.XXPBBase.RequestBase getRequestBase() {
      return requestBase_;
    }

    public static final int USERINFO_FIELD_NUMBER = 2;
    private com.TALLEDOR.Proto.XXPBBase.UserInfo userInfo_;
    public boolean hasUserInfo() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public com.TALLEDOR.Proto.XXPBBase.UserInfo getUserInfo() {
      return userInfo_;
    }

    public static final int COMMONEVENTS_FIELD_NUMBER = 3;
    private java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> commonEvents_;
    /**
     * Returns the internal list directly, which is read-only after parsing or building.
     */
    public java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> getCommonEventsList() {
      return commonEvents_;
    }
    public java.util.List<? extends com.TALLEDOR.Proto.XXDataReport.CommonEventObjectOrBuilder> 
        getCommonEventsOrBuilderList() {
      return commonEvents_;
    }
    public int getCommonEventsCount() {
      return commonEvents_.size();
    }
    public com.TALLEDOR.Proto.XXDataReport.CommonEventObject getCommonEvents(int index) {
      return commonEvents_.get(index);
    }
    public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectOrBuilder getCommonEventsOrBuilder(
        int index) {
      return commonEvents_.get(index);
    }

    public static final int COMMONEXEVENTS_FIELD_NUMBER = 4;
    private java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> commonExEvents_;
    public java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> getCommonExEventsList() {
      return commonExEvents_;
    }
    public java.util.List<? extends com.TALLEDOR.Proto.XXDataReport.CommonEventObjectExOrBuilder> 
        getCommonExEventsOrBuilderList() {
      return commonExEvents_;
    }
    public int getCommonExEventsCount() {
      return commonExEvents_.size();
    }
    public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx getCommonExEvents(int index) {
      return commonExEvents_.get(index);
    }
    public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectExOrBuilder getCommonExEventsOrBuilder(
        int index) {
      return commonExEvents_.get(index);
    }

    /**
     * Starts the two message fields at their types' default instances and both lists at the
     * immutable empty list.
     */
    private void initFields() {
      requestBase_ = com.TALLEDOR.Proto.XXPBBase.RequestBase.getDefaultInstance();
      userInfo_ = com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance();
      commonEvents_ = java.util.Collections.emptyList();
      commonExEvents_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Runs its checks in a fixed order: presence of requestBase and userInfo first, then their own
     * required fields, then every event in both lists. The first failure is cached as 0.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasRequestBase()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUserInfo()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Delegates to RequestBase's own rules, so completeness of this field is decided by that
      // type.
      if (!getRequestBase().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getUserInfo().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getCommonEventsCount(); i++) {
        if (!getCommonEvents(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getCommonExEventsCount(); i++) {
        if (!getCommonExEvents(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      // Fields go out in field-number order 1 to 4, and each list keeps its element order.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, requestBase_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, userInfo_);
      }
      for (int i = 0; i < commonEvents_.size(); i++) {
        output.writeMessage(3, commonEvents_.get(i));
      }
      for (int i = 0; i < commonExEvents_.size(); i++) {
        output.writeMessage(4, commonExEvents_.get(i));
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // computeMessageSize covers tag, length prefix and body. For example, a 5-byte userInfo body
      // adds 1 + 1 + 5 = 7, while a 200-byte body needs a 2-byte length and adds 203.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, requestBase_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, userInfo_);
      }
      for (int i = 0; i < commonEvents_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, commonEvents_.get(i));
      }
      for (int i = 0; i < commonExEvents_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, commonExEvents_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static RequestDataReport parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestDataReport parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestDataReport parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestDataReport parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestDataReport parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestDataReport parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestDataReport parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestDataReport parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RequestDataReport parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestDataReport parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestDataReport prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          RequestDataReport, Builder>
        implements RequestDataReportOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        requestBase_ = com.TALLEDOR.Proto.XXPBBase.RequestBase.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        userInfo_ = com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        commonEvents_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        commonExEvents_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.TALLEDOR.Proto.XXDataReport.RequestDataReport getDefaultInstanceForType() {
        return com.TALLEDOR.Proto.XXDataReport.RequestDataReport.getDefaultInstance();
      }

      public com.TALLEDOR.Proto.XXDataReport.RequestDataReport build() {
        com.TALLEDOR.Proto.XXDataReport.RequestDataReport result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands over the singular messages as references. The two lists are frozen and released
       * using their ownership bits 0x4 and 0x8, which are never copied into the result's presence
       * bits.
       */
      public com.TALLEDOR.Proto.XXDataReport.RequestDataReport buildPartial() {
        com.TALLEDOR.Proto.XXDataReport.RequestDataReport result = new com.TALLEDOR.Proto.XXDataReport.RequestDataReport(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.requestBase_ = requestBase_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.userInfo_ = userInfo_;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          commonEvents_ = java.util.Collections.unmodifiableList(commonEvents_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.commonEvents_ = commonEvents_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          commonExEvents_ = java.util.Collections.unmodifiableList(commonExEvents_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.commonExEvents_ = commonExEvents_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Message fields merge recursively through mergeRequestBase and mergeUserInfo. Lists append,
       * or share the other list when ours is empty.
       */
      public Builder mergeFrom(com.TALLEDOR.Proto.XXDataReport.RequestDataReport other) {
        if (other == com.TALLEDOR.Proto.XXDataReport.RequestDataReport.getDefaultInstance()) return this;
        if (other.hasRequestBase()) {
          mergeRequestBase(other.getRequestBase());
        }
        if (other.hasUserInfo()) {
          mergeUserInfo(other.getUserInfo());
        }
        if (!other.commonEvents_.isEmpty()) {
          if (commonEvents_.isEmpty()) {
            commonEvents_ = other.commonEvents_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureCommonEventsIsMutable();
            commonEvents_.addAll(other.commonEvents_);
          }
        }
        if (!other.commonExEvents_.isEmpty()) {
          if (commonExEvents_.isEmpty()) {
            commonExEvents_ = other.commonExEvents_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureCommonExEventsIsMutable();
            commonExEvents_.addAll(other.commonExEvents_);
          }
        }
        return this;
      }

      public final boolean isInitialized() {
        if (!hasRequestBase()) {
          
          return false;
        }
        if (!hasUserInfo()) {
          
          return false;
        }
        if (!getRequestBase().isInitialized()) {
          
          return false;
        }
        if (!getUserInfo().isInitialized()) {
          
          return false;
        }
        for (int i = 0; i < getCommonEventsCount(); i++) {
          if (!getCommonEvents(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getCommonExEventsCount(); i++) {
          if (!getCommonExEvents(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.TALLEDOR.Proto.XXDataReport.RequestDataReport parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.TALLEDOR.Proto.XXDataReport.RequestDataReport) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private com.TALLEDOR.Proto.XXPBBase.RequestBase requestBase_ = com.TALLEDOR.Proto.XXPBBase.RequestBase.getDefaultInstance();
      public boolean hasRequestBase() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.TALLEDOR.Proto.XXPBBase.RequestBase getRequestBase() {
        return requestBase_;
      }
      /**
       * Replaces any earlier value outright and marks it present, and null is refused.
       */
      public Builder setRequestBase(com.TALLEDOR.Proto.XXPBBase.RequestBase value) {
        if (value == null) {
          throw new NullPointerException();
        }
        requestBase_ = value;
        
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Calls build on the sub-builder, so an incomplete RequestBase throws here before this
       * builder is changed.
       */
      public Builder setRequestBase(
          com.TALLEDOR.Proto.XXPBBase.RequestBase.Builder builderForValue) {
        requestBase_ = builderForValue.build();
        
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges field by field only when a non-default value is already present, and otherwise the
       * argument replaces the field. The merged result is built partially, so missing required
       * subfields surface only at build or isInitialized.
       */
      public Builder mergeRequestBase(com.TALLEDOR.Proto.XXPBBase.RequestBase value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            requestBase_ != com.TALLEDOR.Proto.XXPBBase.RequestBase.getDefaultInstance()) {
          requestBase_ =
            com.TALLEDOR.Proto.XXPBBase.RequestBase.newBuilder(requestBase_).mergeFrom(value).buildPartial();
        } else {
          requestBase_ = value;
        }
        
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Puts back the default instance and clears presence, so build fails until requestBase is
       * set again.
       */
      public Builder clearRequestBase() {
        requestBase_ = com.TALLEDOR.Proto.XXPBBase.RequestBase.getDefaultInstance();
        
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private com.TALLEDOR.Proto.XXPBBase.UserInfo userInfo_ = com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance();
      public boolean hasUserInfo() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public com.TALLEDOR.Proto.XXPBBase.UserInfo getUserInfo() {
        return userInfo_;
      }
      public Builder setUserInfo(com.TALLEDOR.Proto.XXPBBase.UserInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        userInfo_ = value;
        
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setUserInfo(
          com.TALLEDOR.Proto.XXPBBase.UserInfo.Builder builderForValue) {
        userInfo_ = builderForValue.build();
        
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergeUserInfo(com.TALLEDOR.Proto.XXPBBase.UserInfo value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            userInfo_ != com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance()) {
          userInfo_ =
            com.TALLEDOR.Proto.XXPBBase.UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial();
        } else {
          userInfo_ = value;
        }
        
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearUserInfo() {
        userInfo_ = com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance();
        
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      private java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> commonEvents_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard for commonEvents, using ownership bit 0x4: a shared or frozen list is
       * copied into a new ArrayList before the first change.
       */
      private void ensureCommonEventsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          commonEvents_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.CommonEventObject>(commonEvents_);
          bitField0_ |= 0x00000004;
         }
      }
      public java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> getCommonEventsList() {
        return java.util.Collections.unmodifiableList(commonEvents_);
      }
      public int getCommonEventsCount() {
        return commonEvents_.size();
      }
      public com.TALLEDOR.Proto.XXDataReport.CommonEventObject getCommonEvents(int index) {
        return commonEvents_.get(index);
      }
      public Builder setCommonEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObject value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonEventsIsMutable();
        commonEvents_.set(index, value);
        
        return this;
      }
      public Builder setCommonEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObject.Builder builderForValue) {
        ensureCommonEventsIsMutable();
        commonEvents_.set(index, builderForValue.build());
        
        return this;
      }
      public Builder addCommonEvents(com.TALLEDOR.Proto.XXDataReport.CommonEventObject value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonEventsIsMutable();
        commonEvents_.add(value);
        
        return this;
      }
      public Builder addCommonEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObject value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonEventsIsMutable();
        commonEvents_.add(index, value);
        
        return this;
      }
      public Builder addCommonEvents(
          com.TALLEDOR.Proto.XXDataReport.CommonEventObject.Builder builderForValue) {
        ensureCommonEventsIsMutable();
        commonEvents_.add(builderForValue.build());
        
        return this;
      }
      public Builder addCommonEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObject.Builder builderForValue) {
        ensureCommonEventsIsMutable();
        commonEvents_.add(index, builderForValue.build());
        
        return this;
      }
      public Builder addAllCommonEvents(
          java.lang.Iterable<? extends com.TALLEDOR.Proto.XXDataReport.CommonEventObject> values) {
        ensureCommonEventsIsMutable();
        // Secures ownership, then lets the base-class helper append each given event.
        super.addAll(values, commonEvents_);
        
        return this;
      }
      public Builder clearCommonEvents() {
        commonEvents_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        
        return this;
      }
      /**
       * Removes by position after securing ownership; an index outside the list throws from
       * ArrayList.
       */
      public Builder removeCommonEvents(int index) {
        ensureCommonEventsIsMutable();
        commonEvents_.remove(index);
        
        return this;
      }

      private java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> commonExEvents_ =
        java.util.Collections.emptyList();
      private void ensureCommonExEventsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          commonExEvents_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx>(commonExEvents_);
          bitField0_ |= 0x00000008;
         }
      }
      public java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> getCommonExEventsList() {
        return java.util.Collections.unmodifiableList(commonExEvents_);
      }
      public int getCommonExEventsCount() {
        return commonExEvents_.size();
      }
      public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx getCommonExEvents(int index) {
        return commonExEvents_.get(index);
      }
      public Builder setCommonExEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonExEventsIsMutable();
        commonExEvents_.set(index, value);
        
        return this;
      }
      public Builder setCommonExEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.Builder builderForValue) {
        ensureCommonExEventsIsMutable();
        commonExEvents_.set(index, builderForValue.build());
        
        return this;
      }
      public Builder addCommonExEvents(com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonExEventsIsMutable();
        commonExEvents_.add(value);
        
        return this;
      }
      public Builder addCommonExEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonExEventsIsMutable();
        commonExEvents_.add(index, value);
        
        return this;
      }
      public Builder addCommonExEvents(
          com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.Builder builderForValue) {
        ensureCommonExEventsIsMutable();
        commonExEvents_.add(builderForValue.build());
        
        return this;
      }
      public Builder addCommonExEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.Builder builderForValue) {
        ensureCommonExEventsIsMutable();
        commonExEvents_.add(index, builderForValue.build());
        
        return this;
      }
      public Builder addAllCommonExEvents(
          java.lang.Iterable<? extends com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> values) {
        ensureCommonExEventsIsMutable();
        super.addAll(values, commonExEvents_);
        
        return this;
      }
      public Builder clearCommonExEvents() {
        commonExEvents_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        
        return this;
      }
      public Builder removeCommonExEvents(int index) {
        ensureCommonExEventsIsMutable();
        commonExEvents_.remove(index);
        
        return this;
      }
    }

    static {
      // Builds the default instance at class load with default base messages, empty lists and no
      // presence bits.
      defaultInstance = new RequestDataReport(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view over the request fields, shared by the message and its builder; it omits the
   * OrBuilder list accessors the message class offers.
   */
  public interface RequestDataReportOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    boolean hasRequestBase();
    com.TALLEDOR.Proto.XXPBBase.RequestBase getRequestBase();

    boolean hasUserInfo();
    com.TALLEDOR.Proto.XXPBBase.UserInfo getUserInfo();

    java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> 
        getCommonEventsList();
    com.TALLEDOR.Proto.XXDataReport.CommonEventObject getCommonEvents(int index);
    int getCommonEventsCount();

    java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> 
        getCommonExEventsList();
    com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx getCommonExEvents(int index);
    int getCommonExEventsCount();
  }

  /**
   * Request body nested in XXDataReportProto: userInfo as required field 1 and the same two event
   * lists as fields 2 and 3. The numbers differ from RequestDataReport, so bytes of one type do
   * not read correctly as the other; RequestDataReport's field 2 would be taken here as a
   * CommonEventObject.
   */
  public static final class XXDataReportReq extends
      com.google.protobuf.GeneratedMessageLite
      implements XXDataReportReqOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use XXDataReportReq.newBuilder() to construct.
    private XXDataReportReq(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private XXDataReportReq(boolean noInit) {}

    private static final XXDataReportReq defaultInstance;
    public static XXDataReportReq getDefaultInstance() {
      return defaultInstance;
    }

    public XXDataReportReq getDefaultInstanceForType() {
      return defaultInstance;
    }

    // Parses from the wire; unknown fields are skipped.
    private XXDataReportReq(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is userInfo in this message, and a repeated occurrence merges into the
            // earlier value through its builder.
            case 10: {
              com.TALLEDOR.Proto.XXPBBase.UserInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = userInfo_.toBuilder();
              }
              userInfo_ = input.readMessage(com.TALLEDOR.Proto.XXPBBase.UserInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(userInfo_);
                userInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 means field 2, length-delimited: each occurrence is one CommonEventObject,
            // appended in wire order.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                commonEvents_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.CommonEventObject>();
                mutable_bitField0_ |= 0x00000002;
              }
              commonEvents_.add(input.readMessage(com.TALLEDOR.Proto.XXDataReport.CommonEventObject.PARSER, extensionRegistry));
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                commonExEvents_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx>();
                mutable_bitField0_ |= 0x00000004;
              }
              commonExEvents_.add(input.readMessage(com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Local bits 0x2 and 0x4 mark lists allocated during this parse. Those lists are frozen
        // here whether or not parsing succeeded.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          commonEvents_ = java.util.Collections.unmodifiableList(commonEvents_);
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          commonExEvents_ = java.util.Collections.unmodifiableList(commonExEvents_);
        }
        makeExtensionsImmutable();
      }
    }
    public static com.google.protobuf.Parser<XXDataReportReq> PARSER =
        new com.google.protobuf.AbstractParser<XXDataReportReq>() {
      public XXDataReportReq parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new XXDataReportReq(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<XXDataReportReq> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    /**
     * Bit 0x1 of bitField0_ is userInfo's presence, and the two lists have no presence bits in the
     * message.
     */
    public static final int USERINFO_FIELD_NUMBER = 1;
    private com.TALLEDOR.Proto.XXPBBase.UserInfo userInfo_;
    public boolean hasUserInfo() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public com.TALLEDOR.Proto.XXPBBase.UserInfo getUserInfo() {
      return userInfo_;
    }

    public static final int COMMONEVENTS_FIELD_NUMBER = 2;
    private java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> commonEvents_;
    public java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> getCommonEventsList() {
      return commonEvents_;
    }
    public java.util.List<? extends com.TALLEDOR.Proto.XXDataReport.CommonEventObjectOrBuilder> 
        getCommonEventsOrBuilderList() {
      return commonEvents_;
    }
    public int getCommonEventsCount() {
      return commonEvents_.size();
    }
    public com.TALLEDOR.Proto.XXDataReport.CommonEventObject getCommonEvents(int index) {
      return commonEvents_.get(index);
    }
    public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectOrBuilder getCommonEventsOrBuilder(
        int index) {
      return commonEvents_.get(index);
    }

    public static final int COMMONEXEVENTS_FIELD_NUMBER = 3;
    private java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> commonExEvents_;
    public java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> getCommonExEventsList() {
      return commonExEvents_;
    }
    public java.util.List<? extends com.TALLEDOR.Proto.XXDataReport.CommonEventObjectExOrBuilder> 
        getCommonExEventsOrBuilderList() {
      return commonExEvents_;
    }
    public int getCommonExEventsCount() {
      return commonExEvents_.size();
    }
    public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx getCommonExEvents(int index) {
      return commonExEvents_.get(index);
    }
    public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectExOrBuilder getCommonExEventsOrBuilder(
        int index) {
      return commonExEvents_.get(index);
    }

    private void initFields() {
      userInfo_ = com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance();
      commonEvents_ = java.util.Collections.emptyList();
      commonExEvents_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Requires userInfo and its own completeness, then each event in both lists, while an empty
     * list of either kind passes.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasUserInfo()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getUserInfo().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getCommonEventsCount(); i++) {
        if (!getCommonEvents(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getCommonExEventsCount(); i++) {
        if (!getCommonExEvents(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      // Fields are written in number order, with userInfo first only when its bit is set, then
      // every event of each list.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, userInfo_);
      }
      for (int i = 0; i < commonEvents_.size(); i++) {
        output.writeMessage(2, commonEvents_.get(i));
      }
      for (int i = 0; i < commonExEvents_.size(); i++) {
        output.writeMessage(3, commonExEvents_.get(i));
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, userInfo_);
      }
      for (int i = 0; i < commonEvents_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, commonEvents_.get(i));
      }
      for (int i = 0; i < commonExEvents_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, commonExEvents_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static XXDataReportReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static XXDataReportReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static XXDataReportReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static XXDataReportReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static XXDataReportReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static XXDataReportReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static XXDataReportReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static XXDataReportReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static XXDataReportReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static XXDataReportReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(XXDataReportReq prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          XXDataReportReq, Builder>
        implements XXDataReportReqOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        userInfo_ = com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        commonEvents_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        commonExEvents_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.TALLEDOR.Proto.XXDataReport.XXDataReportReq getDefaultInstanceForType() {
        return com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.getDefaultInstance();
      }

      public com.TALLEDOR.Proto.XXDataReport.XXDataReportReq build() {
        com.TALLEDOR.Proto.XXDataReport.XXDataReportReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The builder's list-ownership bits here are 0x2 and 0x4, because there is no requestBase.
       * Only 0x1 becomes a presence bit in the result.
       */
      public com.TALLEDOR.Proto.XXDataReport.XXDataReportReq buildPartial() {
        com.TALLEDOR.Proto.XXDataReport.XXDataReportReq result = new com.TALLEDOR.Proto.XXDataReport.XXDataReportReq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.userInfo_ = userInfo_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          commonEvents_ = java.util.Collections.unmodifiableList(commonEvents_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.commonEvents_ = commonEvents_;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          commonExEvents_ = java.util.Collections.unmodifiableList(commonExEvents_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.commonExEvents_ = commonExEvents_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * userInfo merges recursively, and each list appends or, when ours is empty, shares the
       * other read-only list and clears its ownership bit.
       */
      public Builder mergeFrom(com.TALLEDOR.Proto.XXDataReport.XXDataReportReq other) {
        if (other == com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.getDefaultInstance()) return this;
        if (other.hasUserInfo()) {
          mergeUserInfo(other.getUserInfo());
        }
        if (!other.commonEvents_.isEmpty()) {
          if (commonEvents_.isEmpty()) {
            commonEvents_ = other.commonEvents_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureCommonEventsIsMutable();
            commonEvents_.addAll(other.commonEvents_);
          }
        }
        if (!other.commonExEvents_.isEmpty()) {
          if (commonExEvents_.isEmpty()) {
            commonExEvents_ = other.commonExEvents_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureCommonExEventsIsMutable();
            commonExEvents_.addAll(other.commonExEvents_);
          }
        }
        return this;
      }

      public final boolean isInitialized() {
        if (!hasUserInfo()) {
          
          return false;
        }
        if (!getUserInfo().isInitialized()) {
          
          return false;
        }
        for (int i = 0; i < getCommonEventsCount(); i++) {
          if (!getCommonEvents(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getCommonExEventsCount(); i++) {
          if (!getCommonExEvents(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.TALLEDOR.Proto.XXDataReport.XXDataReportReq parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.TALLEDOR.Proto.XXDataReport.XXDataReportReq) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private com.TALLEDOR.Proto.XXPBBase.UserInfo userInfo_ = com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance();
      public boolean hasUserInfo() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.TALLEDOR.Proto.XXPBBase.UserInfo getUserInfo() {
        return userInfo_;
      }
      public Builder setUserInfo(com.TALLEDOR.Proto.XXPBBase.UserInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        userInfo_ = value;
        
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder setUserInfo(
          com.TALLEDOR.Proto.XXPBBase.UserInfo.Builder builderForValue) {
        userInfo_ = builderForValue.build();
        
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges into an existing non-default userInfo and otherwise replaces it. The result is
       * built partially, so an incomplete userInfo is caught only by isInitialized or build.
       */
      public Builder mergeUserInfo(com.TALLEDOR.Proto.XXPBBase.UserInfo value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            userInfo_ != com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance()) {
          userInfo_ =
            com.TALLEDOR.Proto.XXPBBase.UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial();
        } else {
          userInfo_ = value;
        }
        
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearUserInfo() {
        userInfo_ = com.TALLEDOR.Proto.XXPBBase.UserInfo.getDefaultInstance();
        
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> commonEvents_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard for commonEvents, using ownership bit 0x2 in this builder.
       */
      private void ensureCommonEventsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          commonEvents_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.CommonEventObject>(commonEvents_);
          bitField0_ |= 0x00000002;
         }
      }
      public java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> getCommonEventsList() {
        return java.util.Collections.unmodifiableList(commonEvents_);
      }
      public int getCommonEventsCount() {
        return commonEvents_.size();
      }
      public com.TALLEDOR.Proto.XXDataReport.CommonEventObject getCommonEvents(int index) {
        return commonEvents_.get(index);
      }
      public Builder setCommonEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObject value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonEventsIsMutable();
        commonEvents_.set(index, value);
        
        return this;
      }
      public Builder setCommonEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObject.Builder builderForValue) {
        ensureCommonEventsIsMutable();
        commonEvents_.set(index, builderForValue.build());
        
        return this;
      }
      public Builder addCommonEvents(com.TALLEDOR.Proto.XXDataReport.CommonEventObject value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonEventsIsMutable();
        commonEvents_.add(value);
        
        return this;
      }
      public Builder addCommonEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObject value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonEventsIsMutable();
        commonEvents_.add(index, value);
        
        return this;
      }
      public Builder addCommonEvents(
          com.TALLEDOR.Proto.XXDataReport.CommonEventObject.Builder builderForValue) {
        ensureCommonEventsIsMutable();
        commonEvents_.add(builderForValue.build());
        
        return this;
      }
      public Builder addCommonEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObject.Builder builderForValue) {
        ensureCommonEventsIsMutable();
        commonEvents_.add(index, builderForValue.build());
        
        return this;
      }
      /**
       * Secures ownership, then the base-class helper appends the given events in iteration order.
       */
      public Builder addAllCommonEvents(
          java.lang.Iterable<? extends com.TALLEDOR.Proto.XXDataReport.CommonEventObject> values) {
        ensureCommonEventsIsMutable();
        super.addAll(values, commonEvents_);
        
        return this;
      }
      public Builder clearCommonEvents() {
        commonEvents_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        
        return this;
      }
      public Builder removeCommonEvents(int index) {
        ensureCommonEventsIsMutable();
        commonEvents_.remove(index);
        
        return this;
      }

      private java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> commonExEvents_ =
        java.util.Collections.emptyList();
      private void ensureCommonExEventsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          commonExEvents_ = new java.util.ArrayList<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx>(commonExEvents_);
          bitField0_ |= 0x00000004;
         }
      }
      public java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> getCommonExEventsList() {
        return java.util.Collections.unmodifiableList(commonExEvents_);
      }
      public int getCommonExEventsCount() {
        return commonExEvents_.size();
      }
      public com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx getCommonExEvents(int index) {
        return commonExEvents_.get(index);
      }
      public Builder setCommonExEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonExEventsIsMutable();
        commonExEvents_.set(index, value);
        
        return this;
      }
      public Builder setCommonExEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.Builder builderForValue) {
        ensureCommonExEventsIsMutable();
        commonExEvents_.set(index, builderForValue.build());
        
        return this;
      }
      public Builder addCommonExEvents(com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonExEventsIsMutable();
        commonExEvents_.add(value);
        
        return this;
      }
      public Builder addCommonExEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCommonExEventsIsMutable();
        commonExEvents_.add(index, value);
        
        return this;
      }
      public Builder addCommonExEvents(
          com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.Builder builderForValue) {
        ensureCommonExEventsIsMutable();
        commonExEvents_.add(builderForValue.build());
        
        return this;
      }
      public Builder addCommonExEvents(
          int index, com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx.Builder builderForValue) {
        ensureCommonExEventsIsMutable();
        commonExEvents_.add(index, builderForValue.build());
        
        return this;
      }
      public Builder addAllCommonExEvents(
          java.lang.Iterable<? extends com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> values) {
        ensureCommonExEventsIsMutable();
        super.addAll(values, commonExEvents_);
        
        return this;
      }
      public Builder clearCommonExEvents() {
        commonExEvents_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        
        return this;
      }
      public Builder removeCommonExEvents(int index) {
        ensureCommonExEventsIsMutable();
        commonExEvents_.remove(index);
        
        return this;
      }
    }

    static {
      // Builds the default instance at class load, with no userInfo present, so its isInitialized
      // is false.
      defaultInstance = new XXDataReportReq(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only accessors over userInfo and the two event lists, shared by the message and its
   * builder.
   */
  public interface XXDataReportReqOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    boolean hasUserInfo();
    com.TALLEDOR.Proto.XXPBBase.UserInfo getUserInfo();

    java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObject> 
        getCommonEventsList();
    com.TALLEDOR.Proto.XXDataReport.CommonEventObject getCommonEvents(int index);
    int getCommonEventsCount();

    java.util.List<com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx> 
        getCommonExEventsList();
    com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx getCommonExEvents(int index);
    int getCommonExEventsCount();
  }

  /**
   * Response body with no fields. It always serializes to zero bytes and is always initialized, so
   * whether a response was sent shows only through XXDataReportProto's presence bit.
   */
  public static final class XXDataReportRes extends
      com.google.protobuf.GeneratedMessageLite
      implements XXDataReportResOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use XXDataReportRes.newBuilder() to construct.
    private XXDataReportRes(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private XXDataReportRes(boolean noInit) {}

    private static final XXDataReportRes defaultInstance;
    public static XXDataReportRes getDefaultInstance() {
      return defaultInstance;
    }

    public XXDataReportRes getDefaultInstanceForType() {
      return defaultInstance;
    }

    // Has no fields; everything read from the wire is skipped.
    private XXDataReportRes(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every tag goes to parseUnknownField and is dropped. The loop ends at end of input or when
      // that call reports false.
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static com.google.protobuf.Parser<XXDataReportRes> PARSER =
        new com.google.protobuf.AbstractParser<XXDataReportRes>() {
      public XXDataReportRes parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new XXDataReportRes(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<XXDataReportRes> getParserForType() {
      return PARSER;
    }

    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Nothing can be missing, so the check always ends with the cached value 1.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Computes the cached size, which is 0, and writes nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static XXDataReportRes parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static XXDataReportRes parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static XXDataReportRes parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static XXDataReportRes parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static XXDataReportRes parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static XXDataReportRes parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static XXDataReportRes parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static XXDataReportRes parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static XXDataReportRes parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static XXDataReportRes parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(XXDataReportRes prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          XXDataReportRes, Builder>
        implements XXDataReportResOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.TALLEDOR.Proto.XXDataReport.XXDataReportRes getDefaultInstanceForType() {
        return com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.getDefaultInstance();
      }

      public com.TALLEDOR.Proto.XXDataReport.XXDataReportRes build() {
        com.TALLEDOR.Proto.XXDataReport.XXDataReportRes result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * With no fields to copy, each call returns a new, distinct empty instance rather than the
       * default singleton.
       */
      public com.TALLEDOR.Proto.XXDataReport.XXDataReportRes buildPartial() {
        com.TALLEDOR.Proto.XXDataReport.XXDataReportRes result = new com.TALLEDOR.Proto.XXDataReport.XXDataReportRes(this);
        return result;
      }

      /**
       * Merging an empty message changes nothing, whatever its source.
       */
      public Builder mergeFrom(com.TALLEDOR.Proto.XXDataReport.XXDataReportRes other) {
        if (other == com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.getDefaultInstance()) return this;
        return this;
      }

      /**
       * The builder is always complete, so build never throws for this type.
       */
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.TALLEDOR.Proto.XXDataReport.XXDataReportRes parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.TALLEDOR.Proto.XXDataReport.XXDataReportRes) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
    }

    static {
      defaultInstance = new XXDataReportRes(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Empty marker interface, since the response carries no fields.
   */
  public interface XXDataReportResOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /**
   * Top-level envelope with required result (1) and subcmd (2) as int32, plus optional
   * dataReportReq (3) and dataReportRes (4). Both bodies may be present at once, since nothing
   * here makes them exclusive. subcmd is a plain int and is not checked against any enum.
   */
  public static final class XXDataReportProto extends
      com.google.protobuf.GeneratedMessageLite
      implements XXDataReportProtoOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use XXDataReportProto.newBuilder() to construct.
    private XXDataReportProto(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private XXDataReportProto(boolean noInit) {}

    private static final XXDataReportProto defaultInstance;
    public static XXDataReportProto getDefaultInstance() {
      return defaultInstance;
    }

    public XXDataReportProto getDefaultInstanceForType() {
      return defaultInstance;
    }

    // Parses from the wire; unknown fields are skipped.
    private XXDataReportProto(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint. readInt32 keeps the low 32 bits, so a negative result
            // sent as a 10-byte varint reads back with its sign.
            case 8: {
              bitField0_ |= 0x00000001;
              result_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              subcmd_ = input.readInt32();
              break;
            }
            // Tag 26 reads a nested XXDataReportReq. A second occurrence is merged into the first
            // through its builder, so the event lists from both occurrences are concatenated.
            case 26: {
              com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = dataReportReq_.toBuilder();
              }
              dataReportReq_ = input.readMessage(com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(dataReportReq_);
                dataReportReq_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 34 carries the empty response body, and even a zero-length occurrence sets bit
            // 0x8, making hasDataReportRes true.
            case 34: {
              com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = dataReportRes_.toBuilder();
              }
              dataReportRes_ = input.readMessage(com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(dataReportRes_);
                dataReportRes_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static com.google.protobuf.Parser<XXDataReportProto> PARSER =
        new com.google.protobuf.AbstractParser<XXDataReportProto>() {
      public XXDataReportProto parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new XXDataReportProto(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<XXDataReportProto> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits 0x1 to 0x8 for result, subcmd, dataReportReq and dataReportRes. These are all
     * singular fields, so every bit is a true presence flag.
     */
    private int bitField0_;
    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;
    public boolean hasResult() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getResult() {
      return result_;
    }

    public static final int SUBCMD_FIELD_NUMBER = 2;
    private int subcmd_;
    public boolean hasSubcmd() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getSubcmd() {
      return subcmd_;
    }

    public static final int DATAREPORTREQ_FIELD_NUMBER = 3;
    private com.TALLEDOR.Proto.XXDataReport.XXDataReportReq dataReportReq_;
    public boolean hasDataReportReq() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public com.TALLEDOR.Proto.XXDataReport.XXDataReportReq getDataReportReq() {
      return dataReportReq_;
    }

    public static final int DATAREPORTRES_FIELD_NUMBER = 4;
    private com.TALLEDOR.Proto.XXDataReport.XXDataReportRes dataReportRes_;
    public boolean hasDataReportRes() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public com.TALLEDOR.Proto.XXDataReport.XXDataReportRes getDataReportRes() {
      return dataReportRes_;
    }

    private void initFields() {
      result_ = 0;
      subcmd_ = 0;
      dataReportReq_ = com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.getDefaultInstance();
      dataReportRes_ = com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Requires result and subcmd. The request body is checked only when present, and the response
     * body is not checked since it cannot be incomplete.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasResult()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSubcmd()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasDataReportReq()) {
        if (!getDataReportReq().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields 1 to 4 in order, each only when its presence bit is set.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, subcmd_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, dataReportReq_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, dataReportRes_);
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // For example, result 0 costs 2 bytes (tag plus one varint byte), while result -1 costs 11
      // because a negative int32 is sent as a 10-byte varint.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, subcmd_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, dataReportReq_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, dataReportRes_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static XXDataReportProto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static XXDataReportProto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static XXDataReportProto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static XXDataReportProto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static XXDataReportProto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static XXDataReportProto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static XXDataReportProto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static XXDataReportProto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static XXDataReportProto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static XXDataReportProto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(XXDataReportProto prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          XXDataReportProto, Builder>
        implements XXDataReportProtoOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        result_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        subcmd_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        dataReportReq_ = com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        dataReportRes_ = com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.TALLEDOR.Proto.XXDataReport.XXDataReportProto getDefaultInstanceForType() {
        return com.TALLEDOR.Proto.XXDataReport.XXDataReportProto.getDefaultInstance();
      }

      public com.TALLEDOR.Proto.XXDataReport.XXDataReportProto build() {
        com.TALLEDOR.Proto.XXDataReport.XXDataReportProto result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * All four fields are singular, so bits 0x1 to 0x8 in the builder map to the same bits in
       * the result, and the body messages are passed by reference.
       */
      public com.TALLEDOR.Proto.XXDataReport.XXDataReportProto buildPartial() {
        com.TALLEDOR.Proto.XXDataReport.XXDataReportProto result = new com.TALLEDOR.Proto.XXDataReport.XXDataReportProto(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.result_ = result_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.subcmd_ = subcmd_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.dataReportReq_ = dataReportReq_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.dataReportRes_ = dataReportRes_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Present scalars overwrite ours, and the two bodies merge recursively through
       * mergeDataReportReq and mergeDataReportRes.
       */
      public Builder mergeFrom(com.TALLEDOR.Proto.XXDataReport.XXDataReportProto other) {
        if (other == com.TALLEDOR.Proto.XXDataReport.XXDataReportProto.getDefaultInstance()) return this;
        if (other.hasResult()) {
          setResult(other.getResult());
        }
        if (other.hasSubcmd()) {
          setSubcmd(other.getSubcmd());
        }
        if (other.hasDataReportReq()) {
          mergeDataReportReq(other.getDataReportReq());
        }
        if (other.hasDataReportRes()) {
          mergeDataReportRes(other.getDataReportRes());
        }
        return this;
      }

      public final boolean isInitialized() {
        if (!hasResult()) {
          
          return false;
        }
        if (!hasSubcmd()) {
          
          return false;
        }
        if (hasDataReportReq()) {
          if (!getDataReportReq().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.TALLEDOR.Proto.XXDataReport.XXDataReportProto parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.TALLEDOR.Proto.XXDataReport.XXDataReportProto) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int result_ ;
      public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getResult() {
        return result_;
      }
      public Builder setResult(int value) {
        bitField0_ |= 0x00000001;
        result_ = value;
        
        return this;
      }
      public Builder clearResult() {
        bitField0_ = (bitField0_ & ~0x00000001);
        result_ = 0;
        
        return this;
      }

      private int subcmd_ ;
      public boolean hasSubcmd() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getSubcmd() {
        return subcmd_;
      }
      public Builder setSubcmd(int value) {
        bitField0_ |= 0x00000002;
        subcmd_ = value;
        
        return this;
      }
      public Builder clearSubcmd() {
        bitField0_ = (bitField0_ & ~0x00000002);
        subcmd_ = 0;
        
        return this;
      }

      private com.TALLEDOR.Proto.XXDataReport.XXDataReportReq dataReportReq_ = com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.getDefaultInstance();
      public boolean hasDataReportReq() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public com.TALLEDOR.Proto.XXDataReport.XXDataReportReq getDataReportReq() {
        return dataReportReq_;
      }
      /**
       * Replaces any earlier request body and marks it present, and null is refused.
       */
      public Builder setDataReportReq(com.TALLEDOR.Proto.XXDataReport.XXDataReportReq value) {
        if (value == null) {
          throw new NullPointerException();
        }
        dataReportReq_ = value;
        
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder setDataReportReq(
          com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.Builder builderForValue) {
        dataReportReq_ = builderForValue.build();
        
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Merges into an existing non-default request body, concatenating its event lists, and
       * otherwise replaces it. The result is built partially, so an incomplete request surfaces
       * only at isInitialized or build.
       */
      public Builder mergeDataReportReq(com.TALLEDOR.Proto.XXDataReport.XXDataReportReq value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            dataReportReq_ != com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.getDefaultInstance()) {
          dataReportReq_ =
            com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.newBuilder(dataReportReq_).mergeFrom(value).buildPartial();
        } else {
          dataReportReq_ = value;
        }
        
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearDataReportReq() {
        dataReportReq_ = com.TALLEDOR.Proto.XXDataReport.XXDataReportReq.getDefaultInstance();
        
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private com.TALLEDOR.Proto.XXDataReport.XXDataReportRes dataReportRes_ = com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.getDefaultInstance();
      public boolean hasDataReportRes() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public com.TALLEDOR.Proto.XXDataReport.XXDataReportRes getDataReportRes() {
        return dataReportRes_;
      }
      public Builder setDataReportRes(com.TALLEDOR.Proto.XXDataReport.XXDataReportRes value) {
        if (value == null) {
          throw new NullPointerException();
        }
        dataReportRes_ = value;
        
        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder setDataReportRes(
          com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.Builder builderForValue) {
        dataReportRes_ = builderForValue.build();
        
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Merging into an existing non-default response builds a new empty response. The only
       * visible effect is that bit 0x8 ends up set.
       */
      public Builder mergeDataReportRes(com.TALLEDOR.Proto.XXDataReport.XXDataReportRes value) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            dataReportRes_ != com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.getDefaultInstance()) {
          dataReportRes_ =
            com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.newBuilder(dataReportRes_).mergeFrom(value).buildPartial();
        } else {
          dataReportRes_ = value;
        }
        
        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder clearDataReportRes() {
        dataReportRes_ = com.TALLEDOR.Proto.XXDataReport.XXDataReportRes.getDefaultInstance();
        
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
    }

    static {
      // Builds the default instance at class load with result and subcmd absent, so its
      // isInitialized is false.
      defaultInstance = new XXDataReportProto(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only accessors for the envelope, shared by the message and its builder.
   */
  public interface XXDataReportProtoOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {

    boolean hasResult();
    int getResult();

    boolean hasSubcmd();
    int getSubcmd();

    boolean hasDataReportReq();
    com.TALLEDOR.Proto.XXDataReport.XXDataReportReq getDataReportReq();

    boolean hasDataReportRes();
    com.TALLEDOR.Proto.XXDataReport.XXDataReportRes getDataReportRes();
  }
}
