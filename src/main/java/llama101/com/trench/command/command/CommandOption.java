/*
 * Holds a command option tag, stored lower-cased when constructed.
 */
package llama101.com.trench.command.command;

public class CommandOption {

	private final String tag;

	public CommandOption(String tag) {
		this.tag = tag.toLowerCase();
	}

	public String getTag() {
		return this.tag;
	}

}
