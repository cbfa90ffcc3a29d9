/*
 * Protobuf message built on GeneratedMessage that holds one string key and one string value. Each
 * field is stored as either a String or a UTF-8 ByteString and converted on access, while its
 * presence is kept in bits 0x1 and 0x2 of bitField0. Parsing goes through a new
 * HashMapStringStringBuilder, and the descriptor and reflection lookups read the static fields
 * that DescriptorAssigner fills in DataExchangeVarsProto. Whether the message is valid and its
 * serialized size are worked out once and cached.
 */
package com.solvadex.services.exchange;

import com.google.protobuf.GeneratedMessage;

public final class HashMapStringString extends
	    GeneratedMessage
	    implements HashMapStringStringOrBuilder {
		private static final long serialVersionUID = 0L;
	
		HashMapStringString(HashMapStringStringBuilder builder) {
		      super(builder);
		    }
		    /**
		     * Used only for the default instance; bitField0 stays zero, so the default reports
		     * neither field as set.
		     */
		    private HashMapStringString(boolean dummy) {
		    }

		    private static final HashMapStringString defaultInstance;
		public static HashMapStringString getDefaultInstance() {
		      return defaultInstance;
		    }
		    static{
		    	// Built once here, so getDefaultInstance returns one shared object whose fields
		    	// are initialized but not marked present.
		    	defaultInstance = new HashMapStringString(true);
		    	defaultInstance.initFields();
		    }
			public static final int KEY_FIELD_NUMBER = 1;
			/**
			 * Holds either a String or a ByteString; getKey and getKeyBytes switch it between the
			 * two forms.
			 */
			Object key;
			
			public boolean hasKey() {
			      // Presence comes only from bit 0x1, not from the contents of key.
			      return ((bitField0 & 0x00000001) == 0x00000001);
			    }
			    public String getKey() {
			      Object ref = key;
			      if (ref instanceof String) {
			        return (String) ref;
			      } else {
			        com.google.protobuf.ByteString bs = 
			            (com.google.protobuf.ByteString) ref;
			        // Decodes the bytes and keeps the String only when they are valid UTF-8, so
			        // invalid input keeps its original bytes for getKeyBytes and writeTo.
			        String s = bs.toStringUtf8();
			        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
			          key = s;
			        }
			        return s;
			      }
			    }
			    private com.google.protobuf.ByteString getKeyBytes() {
			      Object ref = key;
			      if (ref instanceof String) {
			        com.google.protobuf.ByteString b = 
			            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
			        // Keeps the encoded form, so later writes and size calculations reuse this
			        // ByteString instead of encoding again.
			        key = b;
			        return b;
			      } else {
			        return (com.google.protobuf.ByteString) ref;
			      }
			    }

			    public static final int VALUE_FIELD_NUMBER = 2;			    
			    Object value;
			    public boolean hasValue() {
				      return ((bitField0 & 0x00000002) == 0x00000002);
				    }
			    /**
			     * Same String and ByteString handling as getKey, applied to value.
			     */
			    public String getValue() {
				      Object ref = value;
				      if (ref instanceof String) {
				        return (String) ref;
				      } else {
				        com.google.protobuf.ByteString bs = 
				            (com.google.protobuf.ByteString) ref;
				        String s = bs.toStringUtf8();
				        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
				          value = s;
				        }
				        return s;
				      }
				    }
				    private com.google.protobuf.ByteString getValueBytes() {
				      Object ref = value;
				      if (ref instanceof String) {
				        com.google.protobuf.ByteString b = 
				            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
				        value = b;
				        return b;
				      } else {
				        return (com.google.protobuf.ByteString) ref;
				      }
				    }

				    /**
				     * Sets the field contents only; the presence bits are left as they are.
				     */
				    private void initFields() {
				          key = "";
				          value = "";
				        }
				    /**
				     * -1 means not yet checked, 0 means invalid and 1 means valid.
				     */
				    private byte memoizedIsInitialized = -1;
			public final boolean isInitialized() {
			      byte isInitialized = memoizedIsInitialized;
			      if (isInitialized != -1) return isInitialized == 1;
			      // Both fields are required, e.g. a message with only the key set returns false
			      // and caches 0.
			      if (!hasKey()) {
			        memoizedIsInitialized = 0;
			        return false;
			      }
			      if (!hasValue()) {
			        memoizedIsInitialized = 0;
			        return false;
			      }
			      memoizedIsInitialized = 1;
			      return true;
			    }

			public void writeTo(com.google.protobuf.CodedOutputStream output)
				                        throws java.io.IOException {

			      // Fills memoizedSerializedSize before writing; the returned value is not used
			      // here.
			      getSerializedSize();
			        // Only fields whose presence bit is set are written, each as a
			        // length-delimited bytes field numbered 1 or 2, and any unknown fields the
			        // message holds follow.
			        if (((bitField0 & 0x00000001) == 0x00000001)) {
			          output.writeBytes(1, getKeyBytes());
			        }
			        if (((bitField0 & 0x00000002) == 0x00000002)) {
			          output.writeBytes(2, getValueBytes());
			        }
			        getUnknownFields().writeTo(output);
			      }

				    /**
				     * Cached after the first call, so a later change to key, value or bitField0
				     * would not show in the size.
				     */
				    private int memoizedSerializedSize = -1;
			public int getSerializedSize() {
				      int size = memoizedSerializedSize;
				      if (size != -1) return size;

				      size = 0;
				      if (((bitField0 & 0x00000001) == 0x00000001)) {
				        // computeBytesSize counts the tag, the length prefix and the bytes, e.g. a
				        // 3-byte key adds 1 + 1 + 3 = 5.
				        size += com.google.protobuf.CodedOutputStream
				          .computeBytesSize(1, getKeyBytes());
				      }
				      if (((bitField0 & 0x00000002) == 0x00000002)) {
				        size += com.google.protobuf.CodedOutputStream
				          .computeBytesSize(2, getValueBytes());
				      }
				      size += getUnknownFields().getSerializedSize();
				      memoizedSerializedSize = size;
				      return size;
				    }

			    @Override
			      protected Object writeReplace()
			          throws java.io.ObjectStreamException {
			        // Java serialization goes through the replacement object that GeneratedMessage
			        // provides rather than this class's own fields.
			        return super.writeReplace();
			      }

			    /**
			     * Each parseFrom overload creates a new builder, merges the input and finishes
			     * with buildParsed; the overloads differ only in input type and an optional
			     * extension registry.
			     */
			    public static HashMapStringString parseFrom(
			          com.google.protobuf.ByteString data)
			          throws com.google.protobuf.InvalidProtocolBufferException {
			        return newBuilder().mergeFrom(data).buildParsed();
			      }
			      public static HashMapStringString parseFrom(
			          com.google.protobuf.ByteString data,
			          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			          throws com.google.protobuf.InvalidProtocolBufferException {
			        return newBuilder().mergeFrom(data, extensionRegistry)
			                 .buildParsed();
			      }
			      public static HashMapStringString parseFrom(byte[] data)
			          throws com.google.protobuf.InvalidProtocolBufferException {
			        return newBuilder().mergeFrom(data).buildParsed();
			      }
			      public static HashMapStringString parseFrom(
			          byte[] data,
			          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			          throws com.google.protobuf.InvalidProtocolBufferException {
			        return newBuilder().mergeFrom(data, extensionRegistry)
			                 .buildParsed();
			      }
			      public static HashMapStringString parseFrom(java.io.InputStream input)
			          throws java.io.IOException {
			        return newBuilder().mergeFrom(input).buildParsed();
			      }
			      public static HashMapStringString parseFrom(
			          java.io.InputStream input,
			          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			          throws java.io.IOException {
			        return newBuilder().mergeFrom(input, extensionRegistry)
			                 .buildParsed();
			      }
			      public static HashMapStringString parseDelimitedFrom(java.io.InputStream input)
			          throws java.io.IOException {
			        HashMapStringStringBuilder builder = newBuilder();
			        // mergeDelimitedFrom returns false when the stream is already at its end, and
			        // null is returned in place of a message.
			        if (builder.mergeDelimitedFrom(input)) {
			          return builder.buildParsed();
			        } else {
			          return null;
			        }
			      }
			      public static HashMapStringString parseDelimitedFrom(
			          java.io.InputStream input,
			          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			          throws java.io.IOException {
			        HashMapStringStringBuilder builder = newBuilder();
			        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			          return builder.buildParsed();
			        } else {
			          return null;
			        }
			      }
			      public static HashMapStringString parseFrom(
			          com.google.protobuf.CodedInputStream input)
			          throws java.io.IOException {
			        return newBuilder().mergeFrom(input).buildParsed();
			      }
			      public static HashMapStringString parseFrom(
			          com.google.protobuf.CodedInputStream input,
			          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			          throws java.io.IOException {
			        return newBuilder().mergeFrom(input, extensionRegistry)
			                 .buildParsed();
			      }

			      /**
			       * Every builder comes from HashMapStringStringBuilder.create;
			       * newBuilder(prototype) then merges the given message's fields into it.
			       */
			      public static HashMapStringStringBuilder newBuilder() {
			    	  return HashMapStringStringBuilder.create();
			    	  
			        }
			      public HashMapStringStringBuilder newBuilderForType() {
			    	  return newBuilder();
			    	  
			        }
			        public static HashMapStringStringBuilder newBuilder(HashMapStringString prototype) {
			    	  return newBuilder().mergeFrom(prototype);
			    	  
			        }
			        /**
			         * Returns a builder tied to a parent builder, for editing this message inside
			         * a containing builder.
			         */
			        protected HashMapStringStringBuilder newBuilderWithParent(
			        	BuilderParent parent) {
			        	return new HashMapStringStringBuilder(parent);
			        	}
			        
			        public HashMapStringString getDefaultInstanceForType() {
			    		      return getDefaultInstance();
			    		    }

			    		    public HashMapStringStringBuilder toBuilder() { return newBuilder(this); }

			    		    @Override
			    		    protected com.google.protobuf.Message.Builder newBuilderForType(
			    		        BuilderParent parent) {
			    		      HashMapStringStringBuilder builder = newBuilderWithParent(parent);
			    		      return builder;
			    		    }
			    		  

			
			/**
			 * Presence bits for key (0x1) and value (0x2); as an int field it starts at zero, so
			 * neither field counts as set until a bit is set.
			 */
			int bitField0;
		public static final com.google.protobuf.Descriptors.Descriptor
			    getDescriptor() {
			        // Reading this field triggers DataExchangeVarsProto's initialization, during
			        // which DescriptorAssigner sets it.
			        return DataExchangeVarsProto.hashMapDescriptor;
			      }


		   protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
			    internalGetFieldAccessorTable() {
			      // GeneratedMessage's reflection uses this table to tie the Key and Value field
			      // names to this class's and its builder's accessors.
			      return DataExchangeVarsProto.hashMapAccessorTable;
			    }
}
