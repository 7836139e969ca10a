package com.netease.mkey.core;

public class ApiDef {

	public static class Rets {
		private static String MsgIconUrl;
		private static String MsgIntro;
		private static String MsgList;
		private static String MsgNextPos;
		private static String MsgShareable;
		private static String MsgTag;
		private static String MsgTagIconUrl;
		private static String MsgTagName;
		private static String MsgTags;
		private static String MsgTarget;
		private static String MsgTime;
		private static String MsgTitle;
		private static String MsgType;
		private static String MsgUrl;
		private static String MsgUserKey;
		private static String MsgWarningType;
		private static String NeedDebug;
		private static String NeedUpdate;
		private static String NewAppSn;
		private static String NewEkeySeed;
		private static String NewEkeySn;
		private static String NewMobileNum;
		private static String NewMsgCount;
		private static String ProductId;
		private static String ProductName;
		private static String ProductType;
		private static String Products;
		private static String Protected;
		private static String Related;

		public static String getMsgIconUrl() {
			return MsgIconUrl == null ? (MsgIconUrl = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {}))
					: MsgIconUrl;
		}

		public static String getMsgIntro() {
			return MsgIntro == null ? (MsgIntro = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgIntro;
		}

		public static String getMsgList() {
			return MsgList == null ? (MsgList = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgList;
		}

		public static String getMsgNextPos() {
			return MsgNextPos == null ? (MsgNextPos = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgNextPos;
		}

		public static String getMsgShareable() {
			return MsgShareable == null ? (MsgShareable = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgShareable;
		}

		public static String getMsgTag() {
			return MsgTag == null ? (MsgTag = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTag;
		}

		public static String getMsgTagIconUrl() {
			return MsgTagIconUrl == null ? (MsgTagIconUrl = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTagIconUrl;
		}

		public static String getMsgTagName() {
			return MsgTagName == null ? (MsgTagName = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTagName;
		}

		public static String getMsgTags() {
			return MsgTags == null ? (MsgTags = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTags;
		}

		public static String getMsgTarget() {
			return MsgTarget == null ? (MsgTarget = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTarget;
		}

		public static String getMsgTime() {
			return MsgTime == null ? (MsgTime = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTime;
		}

		public static String getMsgTitle() {
			return MsgTitle == null ? (MsgTitle = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTitle;
		}

		public static String getMsgType() {
			return MsgType == null ? (MsgType = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgType;
		}

		public static String getMsgUrl() {
			return MsgUrl == null ? (MsgUrl = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgUrl;
		}

		public static String getMsgUserKey() {
			return MsgUserKey == null ? (MsgUserKey = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgUserKey;
		}

		public static String getMsgWarningType() {
			return MsgWarningType == null ? (MsgWarningType = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgWarningType;
		}

		public static String getNeedDebug() {
			return NeedDebug == null ? (NeedDebug = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NeedDebug;
		}

		public static String getNeedUpdate() {
			return NeedUpdate == null ? (NeedUpdate = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NeedUpdate;
		}

		public static String getNewAppSn() {
			return NewAppSn == null ? (NewAppSn = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewAppSn;
		}

		public static String getNewEkeySeed() {
			return NewEkeySeed == null ? (NewEkeySeed = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewEkeySeed;
		}

		public static String getNewEkeySn() {
			return NewEkeySn == null ? (NewEkeySn = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewEkeySn;
		}

		public static String getNewMobileNum() {
			return NewMobileNum == null ? (NewMobileNum = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewMobileNum;
		}

		public static String getNewMsgCount() {
			return NewMsgCount == null ? (NewMsgCount = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewMsgCount;
		}

		public static String getProductId() {
			return ProductId == null ? (ProductId = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : ProductId;
		}

		public static String getProductName() {
			return ProductName == null ? (ProductName = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : ProductName;
		}

		public static String getProductType() {
			return ProductType == null ? (ProductType = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : ProductType;
		}

		public static String getProducts() {
			return Products == null ? (Products = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : Products;
		}

		public static String getProtected() {
			return Protected == null ? (Protected = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : Protected;
		}

		public static String getRelated() {
			return Related == null ? (Related = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : Related;
		}
	}

	private static String Products;

}
