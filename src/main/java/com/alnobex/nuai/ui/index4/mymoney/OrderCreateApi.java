/*
 * Creates a shop order: the caller chains setChannelCode, setId, setType and setBalance, and
 * because getBodyType returns BodyType.JSON the fields go out as a JSON body, with appVersion
 * defaulting to "1.0.0". The reply arrives in Bean, which holds payOrderId, status and a nested
 * InvokeResponseDTO carrying code, msg and body plus appId, partnerId, prepayId, packageValue,
 * nonceStr, timeStamp and sign. Both nested types implement Parcelable, and Bean parcels its
 * InvokeResponseDTO as a nested parcelable, so in each class the order of reads and writes must
 * match.
 */
package com.alnobex.nuai.ui.index4.mymoney;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class OrderCreateApi implements IRequestApi, IRequestType {
    public String channelCode;
    /**
     * A fixed literal sent with every order unless the caller overwrites this public field.
     */
    public String appVersion = "1.0.0";
    public String id;
    public String type;

    /**
     * Kept as a string like the other parameters, so whatever text the caller passes is sent
     * unchanged.
     */
    public String balance;

    public OrderCreateApi setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }

    public OrderCreateApi setId(String id) {
        this.id = id;
        return this;
    }
    public OrderCreateApi setType(String type) {
        this.type = type;
        return this;
    }
    public OrderCreateApi setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    /**
     * Declaring JSON makes the library send the public fields as a JSON object instead of as form
     * parameters.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @NonNull
    @Override
    public String getApi() {
        return "app-api/shop/order/create";
    }

    public static final class Bean implements Parcelable {
        public Bean() {

        }
        /**
         * Reads the nested response first, using InvokeResponseDTO's class loader, then payOrderId
         * and status, matching writeToParcel; a null invokeResponse written by writeParcelable
         * reads back as null.
         */
        public Bean(Parcel in) {
            invokeResponse = in.readParcelable(InvokeResponseDTO.class.getClassLoader());
            payOrderId = in.readString();
            status = in.readString();
        }

        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };

        /**
         * The only getter on Bean; payOrderId and status are read as public fields.
         */
        public InvokeResponseDTO getInvokeResponse() {
            return invokeResponse;
        }

        public InvokeResponseDTO invokeResponse;
        public String payOrderId;

        public String status;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // writeParcelable also records the class name, so readParcelable can find
            // InvokeResponseDTO's CREATOR when rebuilding.
            parcel.writeParcelable(invokeResponse, i);
            parcel.writeString(payOrderId);
            parcel.writeString(status);
        }

        /**
         * Payment invocation data; getters exist only for body and the fields from appId through
         * sign, and some getter names differ in spelling from their fields, such as getAppid for
         * appId and getNoncestr for nonceStr.
         */
        public static class InvokeResponseDTO implements Parcelable {

            public String code;
            public String msg;
            public String subCode;
            public String subMsg;
            public String body;
            public String params;
            public String creditAgreementId;
            public String creditBizOrderId;
            public String creditPayMode;
            public String merchantOrderNo;
            public String outTradeNo;
            public String sellerId;
            public String totalAmount;
            public String tradeNo;
            public boolean success;
            public String errorCode;
            public String appId;
            public String partnerId;
            public String prepayId;
            public String packageValue;
            public String nonceStr;
            /**
             * A boxed Long so it can be null; both parcel methods handle that with a marker byte
             * ahead of the long value.
             */
            public Long timeStamp;
            public String sign;


            public String getBody() {
                return body;
            }

            public String getAppid() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNoncestr() {
                return nonceStr;
            }

            /**
             * Returns null when no timestamp was set, and unboxing that result into a long would
             * then throw NullPointerException.
             */
            public Long getTimestamp() {
                return timeStamp;
            }

            public String getSign() {
                return sign;
            }

            public InvokeResponseDTO(Parcel in) {
                code = in.readString();
                msg = in.readString();
                subCode = in.readString();
                subMsg = in.readString();
                body = in.readString();
                params = in.readString();
                creditAgreementId = in.readString();
                creditBizOrderId = in.readString();
                creditPayMode = in.readString();
                merchantOrderNo = in.readString();
                outTradeNo = in.readString();
                sellerId = in.readString();
                totalAmount = in.readString();
                tradeNo = in.readString();
                // success travels as one byte: 1 for true, 0 for false, and any nonzero byte reads
                // back as true.
                success = in.readByte() != 0;
                errorCode = in.readString();
                appId = in.readString();
                partnerId = in.readString();
                prepayId = in.readString();
                packageValue = in.readString();
                nonceStr = in.readString();
                // a leading marker byte tells whether the nullable timestamp was written
                if (in.readByte() == 0) {
                    timeStamp = null;
                } else {
                    timeStamp = in.readLong();
                }
                sign = in.readString();
            }

            public InvokeResponseDTO() {}

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(code);
                parcel.writeString(msg);
                parcel.writeString(subCode);
                parcel.writeString(subMsg);
                parcel.writeString(body);
                parcel.writeString(params);
                parcel.writeString(creditAgreementId);
                parcel.writeString(creditBizOrderId);
                parcel.writeString(creditPayMode);
                parcel.writeString(merchantOrderNo);
                parcel.writeString(outTradeNo);
                parcel.writeString(sellerId);
                parcel.writeString(totalAmount);
                parcel.writeString(tradeNo);
                parcel.writeByte((byte) (success ? 1 : 0));
                parcel.writeString(errorCode);
                parcel.writeString(appId);
                parcel.writeString(partnerId);
                parcel.writeString(prepayId);
                parcel.writeString(packageValue);
                parcel.writeString(nonceStr);
                // Worked case: a null timeStamp writes only byte 0, while a timeStamp of 42 writes
                // byte 1 and then the long 42; the reader takes the long only when the marker is
                // nonzero.
                if (timeStamp == null) {
                    parcel.writeByte((byte) 0);
                } else {
                    parcel.writeByte((byte) 1);
                    parcel.writeLong(timeStamp);
                }
                // sign comes after the timestamp block, so it is read correctly only while the
                // marker logic stays identical on both sides.
                parcel.writeString(sign);
            }

            @NonNull
            @Override
            public String toString() {
                // Builds one line of text from every field; string values are wrapped in quotes,
                // so a null string shows as 'null', and the labels appid, noncestr and timestamp
                // differ in case from the field names.
                return "InvokeResponseDTO{" +
                        "code='" + code + '\'' +
                        ", msg='" + msg + '\'' +
                        ", subCode='" + subCode + '\'' +
                        ", subMsg='" + subMsg + '\'' +
                        ", body='" + body + '\'' +
                        ", params='" + params + '\'' +
                        ", creditAgreementId='" + creditAgreementId + '\'' +
                        ", creditBizOrderId='" + creditBizOrderId + '\'' +
                        ", creditPayMode='" + creditPayMode + '\'' +
                        ", merchantOrderNo='" + merchantOrderNo + '\'' +
                        ", outTradeNo='" + outTradeNo + '\'' +
                        ", sellerId='" + sellerId + '\'' +
                        ", totalAmount='" + totalAmount + '\'' +
                        ", tradeNo='" + tradeNo + '\'' +
                        ", success=" + success +
                        ", errorCode='" + errorCode + '\'' +
                        ", appid='" + appId + '\'' +
                        ", partnerId='" + partnerId + '\'' +
                        ", prepayId='" + prepayId + '\'' +
                        ", packageValue='" + packageValue + '\'' +
                        ", noncestr='" + nonceStr + '\'' +
                        ", timestamp=" + timeStamp +
                        ", sign='" + sign + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Lets Android rebuild InvokeResponseDTO from a parcel, including when Bean reads it
             * through readParcelable.
             */
            public static final Creator<InvokeResponseDTO> CREATOR = new Creator<InvokeResponseDTO>() {
                @Override
                public InvokeResponseDTO createFromParcel(Parcel in) {
                    return new InvokeResponseDTO(in);
                }

                @Override
                public InvokeResponseDTO[] newArray(int size) {
                    return new InvokeResponseDTO[size];
                }
            };


        }

        @NonNull
        @Override
        public String toString() {
            // Embeds invokeResponse's own toString, so the text holds the full nested field list,
            // or null when there is no nested response.
            return "Bean{" +
                    "invokeResponse=" + invokeResponse +
                    ", payOrderId='" + payOrderId + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
