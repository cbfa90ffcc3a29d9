/*
 * Holds the protobuf descriptors for the data-exchange messages and builds them once, when this
 * class is initialized. The static block passes a serialized file descriptor with no dependencies
 * to internalBuildGeneratedFileFrom, and the runtime then calls DescriptorAssigner, which fills
 * the static descriptor and accessor-table fields. Under Java class initialization rules, reading
 * any of these static fields from another class runs the static block first.
 */
package com.solvadex.services.exchange;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

public final class DataExchangeVarsProto {
	private DataExchangeVarsProto() {
	}

	/**
	 * No extensions are defined, so there is nothing to register.
	 */
	public static void registerAllExtensions(
			ExtensionRegistry registry) {
	}
	static com.google.protobuf.Descriptors.Descriptor hashMapDescriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable hashMapAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor varsDescriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable varsAccessorTable;
	static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor;

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return fileDescriptor;
	}

	static{
		// A serialized descriptor in the protobuf binary format; a hand edit that breaks it makes
		// class initialization fail.
		String descriptorData[] = {
			"\n\030data_exchange_vars.proto\022\036com.solvadex" +
			".services.exchange\"1\n\023HashMapStringStri" +
			"ng\022\013\n\003key\030\001 \002(\t\022\r\n\005value\030\002 \002(\t\"\201\003\n\004Vars\022" +
			"\017\n\007version\030\001 \002(\005\022\014\n\004lang\030\002 \001(\t\022\014\n\004land\030\003 " +
			"\001(\t\022\030\n\rtrueTimeDelta\030\004 \001(\003:\0010\022\031\n\nrequestT" +
			"TL\030\006 \001(\003:\00590000\022\"\n\020heartbeatTimeout\030\010 \001(\003:" +
			"\01086400000\022(\n\027notificationsRequestTTL\030\n \001" +
			"(\003:\0073600000\022$\n\023priceListRequestTTL\030\014 \001(\003:" +
			"\0073600000\022$\n\023constantsRequestTTL\030\016 \001(\003:\00736" +
			"00000\022#\n\023statisticRequestTTL\030\020 \001(\003:\006600000" +
			"\022\022\n\ncookiesVer\030\021 \001(\005\022D\n\007cookies\030\022 \003(\01323." +
			"com.solvadex.services.exchange.HashMapSt" +
			"ringString"
		};

		DescriptorAssigner assigner = new DescriptorAssigner();
		FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
			new FileDescriptor[] {

			}, assigner);
	}
}
