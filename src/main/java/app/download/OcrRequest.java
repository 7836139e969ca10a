/*
 * Holds an OCR request's certify id, content and content signature for fastjson, which writes each
 * field under the JSON name in its @JSONField annotation. The nested ImagePayload holds image,
 * meta, sign and type strings the same way. Both are plain getter and setter holders, and every
 * field is null until set.
 */
package app.download;

import com.alibaba.fastjson.annotation.JSONField;

public final class OcrRequest {
	/**
	 * The annotation pins the JSON key, so renaming the Java field does not change the wire name.
	 */
	@JSONField(name = "certifyId")
	private String certifyId;
	@JSONField(name = "content")
	private String content;
	/**
	 * Sent next to content; this class neither computes nor checks the signature.
	 */
	@JSONField(name = "contentSig")
	private String contentSig;

	/**
	 * Static, so fastjson can build it without an enclosing OcrRequest.
	 */
	public static final class ImagePayload {
		@JSONField(name = "image")
		private String image;
		@JSONField(name = "meta")
		private String meta;
		@JSONField(name = "sign")
		private String sign;
		@JSONField(name = "type")
		private String type;

		public String getImage() {
			return image;
		}

		public String getMeta() {
			return meta;
		}

		public String getSign() {
			return sign;
		}

		public String getType() {
			return type;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public void setMeta(String meta) {
			this.meta = meta;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	public String getCertifyId() {
		return certifyId;
	}

	public String getContent() {
		return content;
	}

	public String getContentSig() {
		return contentSig;
	}

	public void setCertifyId(String certifyId) {
		this.certifyId = certifyId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentSig(String contentSig) {
		this.contentSig = contentSig;
	}
}
