package com.alnolia.utils.files;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidJsonCreater {

	/**
	 * Sample input with an underscored key, a date key starting with a digit, and an array of
	 * objects nested under it.
	 */
	private final static String JSON_DATA = "{\"products\":{\"you_should_know\": \"<ul><li>The experience is valid for an individual</li><li>The experience requires a minimum number of people.</li><li>You may be part of a group Experience is subject to availability</li><li>The offer includes registration charges &amp;amp;amp; transportation</li><li>You are accompanied by trek guide Pick Up Route: Banashankari, Jayanagar, BTM, Silk board, RR Nagar Arch</li></ul>&amp;amp;nbsp;<li><b>Terms and Conditions apply.</b></li></ul>\", \"datetime_combo\": {\"2016-01-16\": [{\"time\": \"09:30 AM\",\"value\": \"09:30\"}]}}}";
	public static void main(String[] args) throws JSONException {
		System.out.println("*********JSON is " + JSONToXMLCompatibleString(JSON_DATA)); 	
	}
	/*****************************************************************************************************
	Method to rename JSON keys so that the JSON can be converted to XML
	*****************************************************************************************************/ 
	public static String JSONToXMLCompatibleString(String JSONString) throws JSONException{
		String XMLCompJSONString = null;
		JSONObject obj;				
			obj = new JSONObject(JSONString);
			obj=RenameTags(obj);
			XMLCompJSONString=obj.toString();
			System.out.println("XML compatible string is : "+ XMLCompJSONString.replaceAll("\\\"","\""));
			
		return XMLCompJSONString;
	}


	/*****************************************************************************************************
	Method to strip non-word characters from keys and prefix keys starting with a digit, - or . by cnk_i_,
	recursing into nested objects and objects within arrays
	 *****************************************************************************************************/
	public static JSONObject RenameTags(JSONObject obj) throws JSONException
	{
		int len=obj.length(); 
System.out.println("len is "+len);
		if(obj.getClass().getName().contains("JSONObject") && len>0)
		{ 

			
			// names() prints as a JSON array such as ["a","b"], with its keys escaped, so the
			// tokens are taken from the keys themselves, each in quotes that the checks below strip.
			String sp=obj.names().toString();
			sp=sp.substring(1, sp.length()-1);
System.out.println("sp is "+sp);
			String[] token=obj.keySet().toArray(new String[0]);
			for(int i=0;i<token.length;i++)
				token[i]="\""+token[i]+"\"";

System.out.println("Loop size "+token.length);
			for(int x=0;x<token.length;x++)
			{System.out.println("Loop start "+x);
			System.out.println("token[x] : "+token[x]);
				String tkn = "";
				if(token[x].endsWith("\"") && token[x].startsWith("\""))
				{
					tkn=token[x].substring(1,token[x].length()-1);
					System.out.println("I am in if");
				}
				else
					if(token[x].endsWith("\"") && !token[x].startsWith("\""))
					{
						tkn=token[x].substring(0,token[x].length()-1);
						System.out.println("I am in else if");
					}
					else
						if(!token[x].endsWith("\"") && token[x].startsWith("\""))
						{
							tkn=token[x].substring(1,(token[x].length()));
							System.out.println("I am in else if");
						}
						else{
							tkn=token[x];
							System.out.println("I am in else");
						}
				System.out.println("token is "+" "+tkn);
				String newtkn = tkn;
				System.out.println(" Token is : "+tkn+" class of token is : "+obj.get(newtkn).getClass().getName());
				// Any character outside letters, digits and - . : triggers cleaning, so
				// "you_should_know" matches on its underscores and the cleaning leaves it unchanged.
				String pattern = "[^A-Za-z0-9-.:]+";

				// Create a Pattern object
				Pattern r = Pattern.compile(pattern);
				// Now create matcher object.
				Matcher m = r.matcher(tkn);
				if(m.find( )){
					System.out.println("came for token "+tkn);
					newtkn=tkn.replaceAll("[^\\w]", "");
						System.out.println("now token "+tkn);
						System.out.println("now newtoken "+newtkn);
						// The value moves to the cleaned key; if that key already exists, its
						// value is overwritten.
						obj.put(newtkn, obj.remove(tkn));
						System.out.println("object added");
						tkn=newtkn;
					}

				//Checking and converting if tag begins with numeric value.
				try{
					// Only whole integers pass here; the key keeps its form, e.g. "007"
					// becomes "cnk_i_007".
					Integer.parseInt(tkn);
					newtkn = "cnk_i_"+tkn;
					obj.put(newtkn, obj.remove(tkn));
				} catch(Exception ex){
					System.out.println("I am in catch");
					try{
						// Covers keys like "2016-01-16", "-a" or ".5", which skip cleaning and fail
						// parseInt, giving "cnk_i_2016-01-16"; an empty key throws and is ignored.
						if(Character.isDigit(tkn.charAt(0)) || tkn.charAt(0)=='-' || tkn.charAt(0)=='.')
						{
							newtkn = "cnk_i_" + tkn.toString();
							obj.put(newtkn, obj.remove(tkn));
						}
					}catch(Exception ee){
						System.out.println("I am in catch again");
					}
				}
				// From here newtkn names the key as it now stands, renamed or not.
				if(obj.get(newtkn).getClass().getName().contains("JSONArray"))
				{
					System.out.println("In array now newtoken "+newtkn);
					JSONArray ja=obj.getJSONArray(newtkn);
					JSONArray nja=new JSONArray();
					int arrlen = ja.length();
					System.out.println(" Array is "+ja.toString());
					for(int y=0;y<arrlen;y++)
					{
						System.out.println("called from array for "+newtkn);
						try{
							// Objects are renamed in place; elements that are not objects throw
							// and are skipped.
							JSONObject jap=ja.getJSONObject(y);
							jap = RenameTags(jap);
							nja.put(ja.get(y));
							System.out.println(" Now within array the obj is : "+obj.toString());
						}
						catch(Exception exp){

						}
					}
				}
				// Excludes JSONObject.NULL, whose class name also contains "JSONObject".
				if(obj.get(newtkn).getClass().getName().contains("JSONObject") && !obj.get(newtkn).getClass().getName().contains("JSONObject$Null"))
				{
					System.out.println("called for "+newtkn);
					{
						JSONObject jap = obj.getJSONObject(newtkn);
						jap = RenameTags(jap);
						System.out.println("jap ka string is "+jap.toString());
						obj.put(newtkn, jap);
						System.out.println(" After append "+obj.toString());
					}
				}
				System.out.println("Loop end "+x);
			}
		}
		System.out.println(" Now data with two elements are "+obj.toString());
				return obj;
	}
}
