/*
 * Callback the protobuf runtime invokes after building the data-exchange file descriptor; it
 * stores that descriptor and the message descriptors and field accessor tables derived from it in
 * DataExchangeVarsProto's static fields.
 */
package com.solvadex.services.exchange;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public ExtensionRegistry assignDescriptors(
			FileDescriptor root) {
		DataExchangeVarsProto.fileDescriptor = root;
		// Message types are taken by position, so index 0 has to be the key/value message and
		// index 1 the config message in the descriptor's declaration order.
		DataExchangeVarsProto.hashMapDescriptor = DataExchangeVarsProto.getDescriptor().getMessageTypes().get(0);
		DataExchangeVarsProto.hashMapAccessorTable = new
		      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
		        DataExchangeVarsProto.hashMapDescriptor,
		        new java.lang.String[] { "Key", "Value", },
		        HashMapStringString.class,
		        HashMapStringStringBuilder.class);
		DataExchangeVarsProto.varsDescriptor = DataExchangeVarsProto.getDescriptor().getMessageTypes().get(1);
		DataExchangeVarsProto.varsAccessorTable = new
		      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
		        DataExchangeVarsProto.varsDescriptor,
		        new java.lang.String[] { "Version", "Address", "Token", "LastSync", "Timeout", "CacheDuration", "PollInterval", "RetryInterval", "SyncInterval", "HeartbeatInterval", "Mode", "Entry", },
		        ExchangeConfig.class,
		        ExchangeConfigBuilder.class);
		// Returning null tells the runtime that no extensions need registering.
		return null;
	}

}
