package com.netease.mkey.core;

public class ApiDef {

    // Parameter names are decrypted on first use and cached afterwards.
    static public class Params {
		static private String KickGame;
		static private String Package;
		static private String Jailbreak;
		static private String LoginAuthUuid;
		static private String LoginAuthSign;
		static private String PingCode;
		static private String Model;
		static private String Manufacturer;
		static private String Product;
		static private String OsName;
		static private String OsVersion;
		static private String OsVersionInc;
		static private String OsSDK;
		static private String NetworkType;
		static private String NetworkSubtype;
		static private String PhoneType;
		static private String MobileNum;
		static private String Notify;
		static private String NosContentType;
		static private String MigrateToken;
		static private String ProductId;
		static private String QrCode;
		static private String QrPID;
		static private String QrUUID;
		static private String MessengerPos;
		static private String NgPushDeviceId;
		static private String Native;
		static private String QQPayEnable;
		static private String OtpGenTime;
		
		static public String getKickGame() {
			if (KickGame == null) {
				KickGame = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return KickGame;
		}

		static public String getPackage() {
			if (Package == null) {
				Package = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Package;
		}
		static public String getJailbreak() {
			if (Jailbreak == null) {
				Jailbreak = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Jailbreak;
		}

		static public String getLoginAuthUuid() {
			if (LoginAuthUuid == null) {
				LoginAuthUuid = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return LoginAuthUuid;
		}

		static public String getLoginAuthSign() {
			if (LoginAuthSign == null) {
				LoginAuthSign = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return LoginAuthSign;
		}

        static public String getPingCode() {
        	if (PingCode == null) {
        		PingCode = Krypto.decryptString(new byte[][]{},
        				new byte[]{},
        				new byte[]{});
        	}
            return PingCode;
        }
        
		static public String getModel() {
			if (Model == null) {
				Model = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Model;
		}

		static public String getManufacturer() {
			if (Manufacturer == null) {
				Manufacturer = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Manufacturer;
		}

		static public String getProduct() {
			if (Product == null) {
				Product = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Product;
		}

		static public String getOsName() {
			if (OsName == null) {
				OsName = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OsName;
		}

		static public String getOsVersion() {
			if (OsVersion == null) {
				OsVersion = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OsVersion;
		}
		
		static public String getOsVersionInc() {
			if (OsVersionInc == null) {
				OsVersionInc = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OsVersionInc;
		}

		static public String getOsSDK() {
			if (OsSDK == null) {
				OsSDK = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OsSDK;
		}

		static public String getNetworkType() {
			if (NetworkType == null) {
				NetworkType = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return NetworkType;
		}

		static public String getNetworkSubtype() {
			if (NetworkSubtype == null) {
				NetworkSubtype = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return NetworkSubtype;
		}

		static public String getPhoneType() {
			if (PhoneType == null) {
				PhoneType = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return PhoneType;
		}

		static public String getMobileNum() {
			if (MobileNum == null) {
				MobileNum = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return MobileNum;
		}
		
		static public String getNotify() {
			if (Notify == null) {
				Notify = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Notify;
		}
		
		static public String getNosContentType() {
			if (NosContentType == null) {
				NosContentType = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return NosContentType;
		}
		
		static public String getMigrateToken() {
			if (MigrateToken == null) {
				MigrateToken = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return MigrateToken;
		}
		
		static public String getProductId() {
			if (ProductId == null) {
				ProductId = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return ProductId;
		}
		
		static public String getQrCode() {
			if (QrCode == null) {
				QrCode = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return QrCode;
		}

		static public String getQrPID() {
			if (QrPID == null) {
				QrPID = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return QrPID;
		}

		static public String getQrUUID() {
			if (QrUUID == null) {
				QrUUID = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return QrUUID;
		}

		static public String getMessengerPos() {
			if (MessengerPos == null) {
				MessengerPos = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return MessengerPos;
		}

		static public String getNgPushDeviceId() {
			if (NgPushDeviceId == null) {
				NgPushDeviceId = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return NgPushDeviceId;
		}
		
		static public String getNative() {
			if (Native == null) {
				Native = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Native;
		}
		
		static public String getQQPayEnable() {
			if (QQPayEnable == null) {
				QQPayEnable = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return QQPayEnable;
		}
		
		static public String getOtpGenTime() {
			if (OtpGenTime == null) {
				OtpGenTime = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OtpGenTime;
		}
		
    }
    
}
