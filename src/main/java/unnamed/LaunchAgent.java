/*
 * Immutable description of one agent: gender, name, optional age, optional description, pronoun
 * and optional video URL. equals, hashCode and toString cover all six fields. gender, name and
 * pronoun are compared with equals on this instance's field, so they must be non-null, while age,
 * description and videoUrl may be null and count as 0 in the hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchAgent {

    public final String gender;

    /**
     * AgentIntroView inserts this into its reply button label and typing description.
     */
    public final String name;

    /**
     * Null when no age is known; null equals only null.
     */
    public final Integer age;

    public final String description;

    public final String pronoun;

    /**
     * May be null; compared and hashed with a null check.
     */
    public final String videoUrl;

    public LaunchAgent(String gender, String name, Integer age, String description, String pronoun, String videoUrl) {
        this.gender = gender;
        this.name = name;
        this.age = age;
        this.description = description;
        this.pronoun = pronoun;
        this.videoUrl = videoUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LaunchAgent) {
                LaunchAgent launchAgent = (LaunchAgent) o;
                if (this.gender.equals(launchAgent.gender) && this.name.equals(launchAgent.name) && Intrinsics.areEqual(this.age, launchAgent.age) && Intrinsics.areEqual(this.description, launchAgent.description) && this.pronoun.equals(launchAgent.pronoun) && Intrinsics.areEqual(this.videoUrl, launchAgent.videoUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, so two agents differing only
        // in field order still hash differently.
        int iHashCode = HashUtil.combineString(this.gender.hashCode() * 31, 31, this.name);
        Integer num = this.age;
        int iHashCode2 = (iHashCode + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.description;
        int iHashCode3 = HashUtil.combineString((iHashCode2 + (str == null ? 0 : str.hashCode())) * 31, 31, this.pronoun);
        String str2 = this.videoUrl;
        return iHashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field, including nulls, in declaration order.
        StringBuilder builder = DpUtils.startBuilder("LaunchAgent(gender=", this.gender, ", name=", this.name, ", age=");
        builder.append(this.age);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", pronoun=");
        return DpUtils.finishBuilder(builder, this.pronoun, ", videoUrl=", this.videoUrl, ")");
    }
}
