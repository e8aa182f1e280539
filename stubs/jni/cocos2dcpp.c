/*
 * Stand-in for the game's native library cocos2dcpp. The game's C++ is not in the project: each
 * native method of com.sydelia.JniMomo writes one line through android.util.Log.i, tag
 * "cocos2dcpp", with its name and arguments, so a run or a test reads what the game was told.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define LINE_MAX_LEN 1024

static void add_str(JNIEnv *env, char *line, jstring value) {
	const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : "null";
	size_t used = strlen(line);
	snprintf(line + used, LINE_MAX_LEN - used, " %s", chars);
	if (value) (*env)->ReleaseStringUTFChars(env, value, chars);
}

static void add_num(char *line, long long value) {
	size_t used = strlen(line);
	snprintf(line + used, LINE_MAX_LEN - used, " %lld", value);
}

static void add_bool(char *line, jboolean value) {
	strncat(line, value ? " true" : " false", LINE_MAX_LEN - strlen(line) - 1);
}

static void say(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_sydelia_JniMomo_PutMomoUserInfo(JNIEnv *env, jclass cls, jint playerId,
		jstring nickName, jstring message, jint sex, jint province, jint level, jstring constellation,
		jboolean finishedLoad) {
	char line[LINE_MAX_LEN] = "PutMomoUserInfo";
	add_num(line, playerId);
	add_str(env, line, nickName);
	add_str(env, line, message);
	add_num(line, sex);
	add_num(line, province);
	add_num(line, level);
	add_str(env, line, constellation);
	add_bool(line, finishedLoad);
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_sydelia_JniMomo_LoginFail(JNIEnv *env, jclass cls) {
	say(env, "LoginFail");
}

JNIEXPORT void JNICALL Java_com_sydelia_JniMomo_LoginSuccess(JNIEnv *env, jclass cls, jstring momoId,
		jstring nickName, jstring msg1, jstring msg2) {
	char line[LINE_MAX_LEN] = "LoginSuccess";
	add_str(env, line, momoId);
	add_str(env, line, nickName);
	add_str(env, line, msg1);
	add_str(env, line, msg2);
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_sydelia_JniMomo_ReTry(JNIEnv *env, jclass cls) {
	say(env, "ReTry");
}

JNIEXPORT void JNICALL Java_com_sydelia_JniMomo_Exit(JNIEnv *env, jclass cls) {
	say(env, "Exit");
	jclass activity = (*env)->FindClass(env, "org/cocos2dx/lib/Cocos2dxActivity");
	(*env)->CallStaticVoidMethod(env, activity, (*env)->GetStaticMethodID(env, activity, "terminateProcess", "()V"));
}

JNIEXPORT void JNICALL Java_com_sydelia_JniMomo_BuyProductResult(JNIEnv *env, jclass cls, jlong moid,
		jboolean success) {
	char line[LINE_MAX_LEN] = "BuyProductResult";
	add_num(line, moid);
	add_bool(line, success);
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_sydelia_JniMomo_SetLocalShiMingState(JNIEnv *env, jclass cls,
		jboolean localShiMing) {
	char line[LINE_MAX_LEN] = "SetLocalShiMingState";
	add_bool(line, localShiMing);
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_sydelia_JniMomo_SetVersionInfo(JNIEnv *env, jclass cls, jstring version,
		jstring build, jboolean agree, jstring channelId) {
	char line[LINE_MAX_LEN] = "SetVersionInfo";
	add_str(env, line, version);
	add_str(env, line, build);
	add_bool(line, agree);
	add_str(env, line, channelId);
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_sydelia_JniMomo_OpenUpdateUrl(JNIEnv *env, jclass cls) {
	say(env, "OpenUpdateUrl");
}
