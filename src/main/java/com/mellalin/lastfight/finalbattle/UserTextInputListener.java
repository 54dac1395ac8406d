/*
 * Saves the text confirmed in a text input dialog as the user name; cancelling saves nothing.
 */
package com.mellalin.lastfight.finalbattle;

import com.badlogic.gdx.Input;

public class UserTextInputListener  implements Input.TextInputListener
{
	private PreferenceLevel settingCls;


	@Override
	public void input (String text)
	{
		settingCls = new PreferenceLevel();
		settingCls.setUserName(text);
	}

	@Override
	public void canceled ()
	{
	}

}
